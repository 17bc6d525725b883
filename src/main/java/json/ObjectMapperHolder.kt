package json

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * One shared Jackson mapper that can also build Kotlin classes through their constructors.
 */
object ObjectMapperHolder {

    private val mapper = jacksonObjectMapper()

    fun getMapper(): ObjectMapper = mapper
}
