package com.t3k.bcm.android.commons;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;

public class Converter {

    /**
     * Convert an InputStream into a String, line by line
     *
     * @param inputStream the InputStream which shall be converted; it is closed afterwards
     * @return converted String
     * @throws Exception throws exception if application not able parse the stream
     */
    public static String convertStreamToString(InputStream inputStream) throws Exception {

        BufferedReader bufferReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();

        String line = null;

        try {
            while ((line = bufferReader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
        } finally {
            inputStream.close();
        }

        return stringBuilder.toString();
    }

    /**
     * convert image to bgr format
     * @param bitmap input image
     * @return 8uc3 BGR pixel vector as byte array
     */
    public static byte[] getImageBGRPixels(Bitmap bitmap) {

        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] bytes = byteBuffer.array();

        //Create BGR array
        byte[] flatByteBGR = new byte[bytes.length / 4 * 3];

        //Fill BGR array from the RGBA pixel bytes of the image
        //Omit alpha here
        for (int index = 0; index < bytes.length / 4; index++) {
            flatByteBGR[3 * index] = bytes[4 * index + 2];     // to the B-component
            flatByteBGR[3 * index + 1] = bytes[4 * index + 1]; // to the G-component
            flatByteBGR[3 * index + 2] = bytes[4 * index];     // to the R-component
        }

        return flatByteBGR;
    }

    /**
     * convert image to rgb format
     * @param bitmap input image
     * @return 8uc3 RGB pixel vector as byte array
     */
    public static byte[] getImageRGBPixels(Bitmap bitmap) {

        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);
        byte[] bytes = byteBuffer.array();

        //Create RGB array
        byte[] flatByteRGB = new byte[bytes.length / 4 * 3];

        //Fill RGB array from the RGBA pixel bytes of the image
        //Omit alpha here
        for (int index = 0; index < bytes.length / 4; index++) {
            flatByteRGB[3 * index] = bytes[4 * index];     // to the R-component
            flatByteRGB[3 * index + 1] = bytes[4 * index + 1]; // to the G-component
            flatByteRGB[3 * index + 2] = bytes[4 * index + 2];     // to the B-component
        }

        return flatByteRGB;
    }
}
