/*
 * Stand-in for libbcmconvertersdk, the converter library whose WSQ encoder the app loads with
 * System.loadLibrary("bcmconvertersdk"). No WSQ encoder can be had, so encodeWSQByteArray returns
 * the image uncompressed instead: its 8-bit gray values (the mean of red, green and blue), row by
 * row from the top, width x height bytes. Bit rate, ppi and comment do not change the output. The
 * enrollment stand-in server reads these bytes back as the finger image.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jbyteArray JNICALL Java_com_t3k_bcmconvertersdk_BcmImageConverter_encodeWSQByteArray(
        JNIEnv *env, jobject self, jintArray data, jint width, jint height, jfloat bitRate, jint ppi, jstring comment) {
    jsize pixels = width * height;
    if (width <= 0 || height <= 0 || (*env)->GetArrayLength(env, data) < pixels) {
        return (*env)->NewByteArray(env, 0);
    }
    jint *argb = (*env)->GetIntArrayElements(env, data, NULL);
    jbyte *gray = malloc(pixels);
    for (jsize i = 0; i < pixels; i++) {
        jint p = argb[i];
        gray[i] = (jbyte)((((p >> 16) & 0xff) + ((p >> 8) & 0xff) + (p & 0xff)) / 3);
    }
    (*env)->ReleaseIntArrayElements(env, data, argb, JNI_ABORT);
    jbyteArray result = (*env)->NewByteArray(env, pixels);
    (*env)->SetByteArrayRegion(env, result, 0, pixels, gray);
    free(gray);
    return result;
}
