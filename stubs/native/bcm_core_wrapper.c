/*
 * Stand-in for libbcm-core-wrapper, the BCM core library that the app loads with
 * System.loadLibrary("bcm-core-wrapper"). The real library cannot be had, so this small
 * replacement implements every native method that the Java classes under bcm/core declare:
 *
 * - Runner: the scan core's event pipeline. It keeps the emitter, reports each pushed frame while
 *   active and ends a session with its result. Finger detection is not rebuilt: no fingers are
 *   found, so the box and finger-image lists are empty. The licence always refuses: every start*
 *   call reports exactly one licenseCheckError, and no licence ever expires in the future. A core
 *   whose licence was refused does not run: activate and pushImage do nothing (no events; pushImage
 *   reports that it took no frame) unless a licence was granted, and none ever is.
 * - SharpnessCalculator, CalibrationIdCard, CalibrationQrCode: real measurements on the luma plane
 *   of a YUV 4:2:0 frame (the QR code is found by zxing, through the JVM).
 * - ImageFinalizer, ImageEnhancer: grayscale contrast stretching (and inversion for NFIQ2, whose
 *   input wants dark ridges on a light ground).
 * - PidController: a clamped PID controller.
 * - JsonConverter: JSON of the values handed in, enums named as their @JsonProperty says.
 */
#include <jni.h>
#include <math.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* ---------- small JNI helpers ---------- */

static jlong get_long_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetLongField(env, obj, (*env)->GetFieldID(env, cls, name, "J"));
}

static void set_long_field(JNIEnv *env, jobject obj, const char *name, jlong value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetLongField(env, obj, (*env)->GetFieldID(env, cls, name, "J"), value);
}

static jobject new_object(JNIEnv *env, const char *class_name, const char *signature, ...) {
    jclass cls = (*env)->FindClass(env, class_name);
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", signature);
    va_list args;
    va_start(args, signature);
    jobject obj = (*env)->NewObjectV(env, cls, ctor, args);
    va_end(args);
    return obj;
}

static jobjectArray empty_array(JNIEnv *env, const char *class_name) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, class_name), NULL);
}

static jobject image_buffer(JNIEnv *env, const unsigned char *data, jlong width, jlong height, jlong channels) {
    jsize size = (jsize)(width * height * channels);
    jbyteArray bytes = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, bytes, 0, size, (const jbyte *)data);
    return new_object(env, "bcm/core/runner/dtos/ImageBuffer", "([BJJJ)V", bytes, width, height, channels);
}

/* ---------- Runner ---------- */

typedef struct {
    jobject emitter;
    int licensed; /* never set: the licence check always refuses */
    int active;
} runner_t;

static runner_t *runner_of(JNIEnv *env, jobject self) {
    return (runner_t *)(intptr_t)get_long_field(env, self, "runnerPtr");
}

static void emit(JNIEnv *env, runner_t *runner, const char *method, const char *signature, jobject arg) {
    jclass cls = (*env)->GetObjectClass(env, runner->emitter);
    jmethodID id = (*env)->GetMethodID(env, cls, method, signature);
    if (arg == NULL && strcmp(signature, "()V") == 0) {
        (*env)->CallVoidMethod(env, runner->emitter, id);
    } else {
        (*env)->CallVoidMethod(env, runner->emitter, id, arg);
    }
}

static jobject empty_finger_image_list(JNIEnv *env) {
    return new_object(env, "bcm/core/runner/dtos/FingerImageList", "([Lbcm/core/runner/dtos/FingerImage;)V",
                      empty_array(env, "bcm/core/runner/dtos/FingerImage"));
}

JNIEXPORT void JNICALL Java_bcm_core_runner_Runner_nativeConstructor(JNIEnv *env, jobject self, jobject emitter) {
    runner_t *runner = calloc(1, sizeof(runner_t));
    runner->emitter = (*env)->NewGlobalRef(env, emitter);
    set_long_field(env, self, "runnerPtr", (jlong)(intptr_t)runner);
    set_long_field(env, self, "emitterPtr", (jlong)(intptr_t)runner->emitter);
}

JNIEXPORT jboolean JNICALL Java_bcm_core_runner_Runner_activate(JNIEnv *env, jobject self) {
    runner_t *runner = runner_of(env, self);
    if (runner == NULL || !runner->licensed || runner->active) return JNI_FALSE;
    runner->active = 1;
    emit(env, runner, "coreActivated", "()V", NULL);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_bcm_core_runner_Runner_deactivate(JNIEnv *env, jobject self) {
    runner_t *runner = runner_of(env, self);
    if (runner == NULL || !runner->active) return JNI_FALSE;
    runner->active = 0;
    /* No finger was ever extracted, so the session's result holds none. */
    emit(env, runner, "coreFingerImagesResult", "(Lbcm/core/runner/dtos/FingerImageList;)V", empty_finger_image_list(env));
    emit(env, runner, "coreDeactivated", "()V", NULL);
    return JNI_TRUE;
}

/* The ordinals 0..count-1 that are not in excluded. */
static jintArray complement(JNIEnv *env, jintArray excluded, int count) {
    jsize n = (*env)->GetArrayLength(env, excluded);
    jint *values = (*env)->GetIntArrayElements(env, excluded, NULL);
    jint kept[8];
    int k = 0;
    for (int i = 0; i < count; i++) {
        int found = 0;
        for (int j = 0; j < n; j++) found |= values[j] == i;
        if (!found) kept[k++] = i;
    }
    (*env)->ReleaseIntArrayElements(env, excluded, values, JNI_ABORT);
    jintArray result = (*env)->NewIntArray(env, k);
    (*env)->SetIntArrayRegion(env, result, 0, k, kept);
    return result;
}

JNIEXPORT jboolean JNICALL Java_bcm_core_runner_Runner_pushImage(JNIEnv *env, jobject self, jbyteArray buffer, jint width,
                                                                  jint height, jdouble dpi, jdouble distance, jdouble angle,
                                                                  jint sceneHint, jintArray excludedHands, jintArray excludedFingers) {
    runner_t *runner = runner_of(env, self);
    if (runner == NULL || !runner->active) return JNI_FALSE;
    jbyte *frame = (*env)->GetByteArrayElements(env, buffer, NULL);
    jsize frame_size = (*env)->GetArrayLength(env, buffer);
    if ((jlong)width * height > frame_size) {
        (*env)->ReleaseByteArrayElements(env, buffer, frame, JNI_ABORT);
        return JNI_FALSE;
    }

    /* The frame as it came: one channel of width x (rows * 1.5). */
    jobject input = new_object(env, "bcm/core/runner/dtos/InputImage", "(Lbcm/core/runner/dtos/ImageBuffer;DDDI[I[I)V",
                               image_buffer(env, (unsigned char *)frame, width, height, 1), dpi, distance, angle, sceneHint,
                               excludedHands, excludedFingers);
    emit(env, runner, "coreImageReceived", "(Lbcm/core/runner/dtos/InputImage;)V", input);

    /* The prepared image is the luma plane, at scale 1, for the hands and fingers not excluded. */
    jint luma_rows = height * 2 / 3;
    jobject source = new_object(env, "bcm/core/runner/dtos/SourceImage", "(Lbcm/core/runner/dtos/ImageBuffer;DDJJDDI[I[I)V",
                                image_buffer(env, (unsigned char *)frame, width, luma_rows, 1), dpi, distance,
                                (jlong)width, (jlong)height, angle, 1.0, sceneHint,
                                complement(env, excludedHands, 2), complement(env, excludedFingers, 5));
    (*env)->ReleaseByteArrayElements(env, buffer, frame, JNI_ABORT);
    emit(env, runner, "coreImagePrepared", "(Lbcm/core/runner/dtos/SourceImage;)V", source);

    jobject rated = new_object(env, "bcm/core/runner/dtos/RatedBoundingBoxList", "([Lbcm/core/runner/dtos/RatedBoundingBox;)V",
                               empty_array(env, "bcm/core/runner/dtos/RatedBoundingBox"));
    emit(env, runner, "coreBoundingBoxesFound", "(Lbcm/core/runner/dtos/RatedBoundingBoxList;)V", rated);
    jobject assigned = new_object(env, "bcm/core/runner/dtos/AssignedBoundingBoxList", "([Lbcm/core/runner/dtos/AssignedBoundingBox;)V",
                                  empty_array(env, "bcm/core/runner/dtos/AssignedBoundingBox"));
    emit(env, runner, "coreBoundingBoxesAssigned", "(Lbcm/core/runner/dtos/AssignedBoundingBoxList;)V", assigned);
    emit(env, runner, "coreFingerImagesExtracted", "(Lbcm/core/runner/dtos/FingerImageList;)V", empty_finger_image_list(env));
    emit(env, runner, "coreFingerImagesCached", "(Lbcm/core/runner/dtos/FingerImageList;)V", empty_finger_image_list(env));
    return JNI_TRUE;
}

static void refuse_licence(JNIEnv *env, jobject self) {
    runner_t *runner = runner_of(env, self);
    if (runner == NULL) return;
    emit(env, runner, "coreStarting", "()V", NULL);
    jstring message = (*env)->NewStringUTF(env, "No valid licence: the licence check refused this device.");
    emit(env, runner, "licenseCheckError", "(Ljava/lang/String;)V", message);
}

JNIEXPORT void JNICALL Java_bcm_core_runner_Runner_startTrial(JNIEnv *env, jobject self, jobject activity) {
    refuse_licence(env, self);
}

JNIEXPORT void JNICALL Java_bcm_core_runner_Runner_startOnline(JNIEnv *env, jobject self, jobject activity, jstring licenseFile,
                                                                jstring cacheFile) {
    refuse_licence(env, self);
}

JNIEXPORT void JNICALL Java_bcm_core_runner_Runner_startOffline(JNIEnv *env, jobject self, jobject activity, jstring licenseFile) {
    refuse_licence(env, self);
}

JNIEXPORT void JNICALL Java_bcm_core_runner_Runner_startFloatingServer(JNIEnv *env, jobject self, jobject activity,
                                                                        jstring storageDirectory, jstring injectionMode) {
    refuse_licence(env, self);
}

JNIEXPORT void JNICALL Java_bcm_core_runner_Runner_stop(JNIEnv *env, jobject self) {
    runner_t *runner = runner_of(env, self);
    if (runner == NULL) return;
    emit(env, runner, "coreTerminating", "()V", NULL);
    (*env)->DeleteGlobalRef(env, runner->emitter);
    free(runner);
    set_long_field(env, self, "runnerPtr", 0);
    set_long_field(env, self, "emitterPtr", 0);
}

/* No licence is valid: it expired at the epoch. */
JNIEXPORT jint JNICALL Java_bcm_core_runner_Runner_licenseExpiringUnixTimestamp(JNIEnv *env, jclass cls) {
    return 0;
}

/* ---------- calibration ---------- */

/* Variance of the 4-neighbour Laplacian over the luma plane, scaled by 255^2. */
JNIEXPORT jdouble JNICALL Java_bcm_core_calibration_SharpnessCalculator_calculate(JNIEnv *env, jclass cls, jbyteArray buffer,
                                                                                   jint width, jint height) {
    int rows = height * 2 / 3;
    if (width < 3 || rows < 3 || (*env)->GetArrayLength(env, buffer) < width * rows) return 0.0;
    unsigned char *y = (unsigned char *)(*env)->GetByteArrayElements(env, buffer, NULL);
    double sum = 0, sum2 = 0;
    long n = 0;
    for (int r = 1; r < rows - 1; r++) {
        for (int c = 1; c < width - 1; c++) {
            const unsigned char *p = y + r * width + c;
            double lap = 4.0 * p[0] - p[-1] - p[1] - p[-width] - p[width];
            sum += lap;
            sum2 += lap * lap;
            n++;
        }
    }
    (*env)->ReleaseByteArrayElements(env, buffer, (jbyte *)y, JNI_ABORT);
    double mean = sum / n;
    return (sum2 / n - mean * mean) / (255.0 * 255.0);
}

enum { NOT_FOUND = 0, DEFORMED = 1, INVALID_CODE = 2, FOUND = 3 };

static jobjectArray vertices(JNIEnv *env, const double xs[4], const double ys[4]) {
    jclass cls = (*env)->FindClass(env, "bcm/core/calibration/dtos/NormalizedVertex");
    jobjectArray array = (*env)->NewObjectArray(env, 4, cls, NULL);
    for (int i = 0; i < 4; i++) {
        (*env)->SetObjectArrayElement(env, array, i, new_object(env, "bcm/core/calibration/dtos/NormalizedVertex", "(DD)V", xs[i], ys[i]));
    }
    return array;
}

static double distance(double x1, double y1, double x2, double y2) {
    return hypot(x2 - x1, y2 - y1);
}

#define ID1_LONG_SIDE_INCH (85.6 / 25.4)
#define ID1_ASPECT (85.6 / 53.98)

/*
 * The card is the largest bright region of the luma plane: pixels above the midpoint between the
 * plane's darkest and brightest values, joined 4-way. Its corners are the region's extreme points
 * along the two diagonals. It counts as a card when it fills its quadrilateral and has the ID-1
 * aspect ratio; then dpi is its long side in pixels over 3.370 inches.
 */
JNIEXPORT jobject JNICALL Java_bcm_core_calibration_CalibrationIdCard_calculate(JNIEnv *env, jclass cls, jbyteArray buffer,
                                                                                 jint width, jint height) {
    int rows = height * 2 / 3;
    const char *result_class = "bcm/core/calibration/dtos/CalibrationIdCardResult";
    const char *result_signature = "(I[Lbcm/core/calibration/dtos/NormalizedVertex;D)V";
    if (width < 8 || rows < 8 || (*env)->GetArrayLength(env, buffer) < width * rows) {
        return new_object(env, result_class, result_signature, NOT_FOUND, NULL, 0.0);
    }
    unsigned char *y = (unsigned char *)(*env)->GetByteArrayElements(env, buffer, NULL);
    long size = (long)width * rows;
    int lo = 255, hi = 0;
    for (long i = 0; i < size; i++) {
        if (y[i] < lo) lo = y[i];
        if (y[i] > hi) hi = y[i];
    }
    int threshold = (lo + hi) / 2;
    int *label = calloc(size, sizeof(int));
    long *queue = malloc(size * sizeof(long));
    long best_count = 0;
    int best_label = 0, next_label = 0;
    if (hi - lo >= 40) {
        for (long start = 0; start < size; start++) {
            if (y[start] <= threshold || label[start]) continue;
            long head = 0, tail = 0, count = 0;
            label[start] = ++next_label;
            queue[tail++] = start;
            while (head < tail) {
                long p = queue[head++];
                count++;
                int r = p / width, c = p % width;
                long neighbours[4] = {c > 0 ? p - 1 : -1, c < width - 1 ? p + 1 : -1, r > 0 ? p - width : -1,
                                      r < rows - 1 ? p + width : -1};
                for (int k = 0; k < 4; k++) {
                    long q = neighbours[k];
                    if (q >= 0 && !label[q] && y[q] > threshold) {
                        label[q] = next_label;
                        queue[tail++] = q;
                    }
                }
            }
            if (count > best_count) {
                best_count = count;
                best_label = next_label;
            }
        }
    }
    (*env)->ReleaseByteArrayElements(env, buffer, (jbyte *)y, JNI_ABORT);
    free(queue);
    if (best_count < size / 100) {
        free(label);
        return new_object(env, result_class, result_signature, NOT_FOUND, NULL, 0.0);
    }
    /* corners: top-left min(x+y), top-right max(x-y), bottom-right max(x+y), bottom-left min(x-y) */
    double xs[4] = {0}, ys[4] = {0};
    double best[4] = {INFINITY, -INFINITY, -INFINITY, INFINITY};
    for (long p = 0; p < size; p++) {
        if (label[p] != best_label) continue;
        double c = p % width, r = p / width;
        double sum = c + r, diff = c - r;
        if (sum < best[0]) { best[0] = sum; xs[0] = c; ys[0] = r; }
        if (diff > best[1]) { best[1] = diff; xs[1] = c; ys[1] = r; }
        if (sum > best[2]) { best[2] = sum; xs[2] = c; ys[2] = r; }
        if (diff < best[3]) { best[3] = diff; xs[3] = c; ys[3] = r; }
    }
    free(label);
    double area = 0.5 * fabs((xs[0] * ys[1] - xs[1] * ys[0]) + (xs[1] * ys[2] - xs[2] * ys[1]) +
                             (xs[2] * ys[3] - xs[3] * ys[2]) + (xs[3] * ys[0] - xs[0] * ys[3]));
    double side_a = (distance(xs[0], ys[0], xs[1], ys[1]) + distance(xs[3], ys[3], xs[2], ys[2])) / 2;
    double side_b = (distance(xs[0], ys[0], xs[3], ys[3]) + distance(xs[1], ys[1], xs[2], ys[2])) / 2;
    double long_side = fmax(side_a, side_b) + 1, short_side = fmin(side_a, side_b) + 1;
    double aspect = long_side / short_side;
    double nx[4], ny[4];
    for (int i = 0; i < 4; i++) {
        nx[i] = xs[i] / width;
        ny[i] = ys[i] / rows;
    }
    int is_card = area > 0 && best_count / area > 0.85 && best_count / area < 1.2 && fabs(aspect - ID1_ASPECT) < 0.2;
    return new_object(env, result_class, result_signature, is_card ? FOUND : DEFORMED, vertices(env, nx, ny),
                      is_card ? long_side / ID1_LONG_SIDE_INCH : 0.0);
}

#define QR_OBJECT_SIZE_INCH 3.5

/*
 * zxing finds and decodes the code in the luma plane. Its finder patterns give the code's corners
 * and width: the centres of the outer patterns lie 3.5 modules inside the code's edges. dpi is that
 * width over the 3.5-inch object size. A code that is seen but cannot be read is DEFORMED.
 */
JNIEXPORT jobject JNICALL Java_bcm_core_calibration_CalibrationQrCode_calculate(JNIEnv *env, jclass cls, jbyteArray buffer,
                                                                                 jint width, jint height) {
    int rows = height * 2 / 3;
    const char *result_class = "bcm/core/calibration/dtos/CalibrationQrCodeResult";
    const char *result_signature = "(I[Lbcm/core/calibration/dtos/NormalizedVertex;DD)V";
    if (width < 21 || rows < 21 || (*env)->GetArrayLength(env, buffer) < width * rows) {
        return new_object(env, result_class, result_signature, NOT_FOUND, NULL, 0.0, 0.0);
    }
    jobject source = new_object(env, "com/google/zxing/PlanarYUVLuminanceSource", "([BIIIIIIZ)V", buffer, width, rows, 0, 0,
                                width, rows, JNI_FALSE);
    jobject binarizer = new_object(env, "com/google/zxing/common/HybridBinarizer", "(Lcom/google/zxing/LuminanceSource;)V", source);
    jobject bitmap = new_object(env, "com/google/zxing/BinaryBitmap", "(Lcom/google/zxing/Binarizer;)V", binarizer);
    jobject reader = new_object(env, "com/google/zxing/qrcode/QRCodeReader", "()V");
    jclass reader_class = (*env)->GetObjectClass(env, reader);
    jmethodID decode = (*env)->GetMethodID(env, reader_class, "decode", "(Lcom/google/zxing/BinaryBitmap;)Lcom/google/zxing/Result;");
    jobject result = (*env)->CallObjectMethod(env, reader, decode, bitmap);
    jthrowable error = (*env)->ExceptionOccurred(env);
    if (error != NULL) {
        (*env)->ExceptionClear(env);
        int seen = !(*env)->IsInstanceOf(env, error, (*env)->FindClass(env, "com/google/zxing/NotFoundException"));
        return new_object(env, result_class, result_signature, seen ? DEFORMED : NOT_FOUND, NULL, 0.0, 0.0);
    }
    jclass result_type = (*env)->GetObjectClass(env, result);
    jobjectArray points = (*env)->CallObjectMethod(env, result,
                                                   (*env)->GetMethodID(env, result_type, "getResultPoints", "()[Lcom/google/zxing/ResultPoint;"));
    jclass finder_class = (*env)->FindClass(env, "com/google/zxing/qrcode/detector/FinderPattern");
    jclass point_class = (*env)->FindClass(env, "com/google/zxing/ResultPoint");
    jmethodID get_x = (*env)->GetMethodID(env, point_class, "getX", "()F");
    jmethodID get_y = (*env)->GetMethodID(env, point_class, "getY", "()F");
    jmethodID get_module = (*env)->GetMethodID(env, finder_class, "getEstimatedModuleSize", "()F");
    if (points == NULL || (*env)->GetArrayLength(env, points) < 3) {
        return new_object(env, result_class, result_signature, DEFORMED, NULL, 0.0, 0.0);
    }
    /* zxing orders the finder patterns bottom-left, top-left, top-right */
    double px[3], py[3], module = 0;
    for (int i = 0; i < 3; i++) {
        jobject point = (*env)->GetObjectArrayElement(env, points, i);
        px[i] = (*env)->CallFloatMethod(env, point, get_x);
        py[i] = (*env)->CallFloatMethod(env, point, get_y);
        module += (*env)->CallFloatMethod(env, point, get_module) / 3;
    }
    double across = distance(px[1], py[1], px[2], py[2]);
    double down = distance(px[1], py[1], px[0], py[0]);
    double qr_width = (across + down) / 2 + 7 * module;
    /* unit vectors along the top edge and down the left edge, to step out to the code's corners */
    double ux = (px[2] - px[1]) / across, uy = (py[2] - py[1]) / across;
    double vx = (px[0] - px[1]) / down, vy = (py[0] - py[1]) / down;
    double m = 3.5 * module;
    double xs[4] = {px[1] - m * ux - m * vx, px[2] + m * ux - m * vx, 0, px[0] - m * ux + m * vx};
    double ys[4] = {py[1] - m * uy - m * vy, py[2] + m * uy - m * vy, 0, py[0] - m * uy + m * vy};
    xs[2] = xs[1] + xs[3] - xs[0];
    ys[2] = ys[1] + ys[3] - ys[0];
    for (int i = 0; i < 4; i++) {
        xs[i] /= width;
        ys[i] /= rows;
    }
    return new_object(env, result_class, result_signature, FOUND, vertices(env, xs, ys), qr_width / QR_OBJECT_SIZE_INCH, qr_width);
}

/* ---------- image finalizing and enhancing ---------- */

/* The buffer's gray values (the mean of its colour channels), stretched to the full 0..255 range. */
static unsigned char *stretched_gray(JNIEnv *env, jobject buffer, jlong *width, jlong *height) {
    jclass cls = (*env)->GetObjectClass(env, buffer);
    jbyteArray data = (*env)->GetObjectField(env, buffer, (*env)->GetFieldID(env, cls, "data", "[B"));
    *width = (*env)->GetLongField(env, buffer, (*env)->GetFieldID(env, cls, "width", "J"));
    *height = (*env)->GetLongField(env, buffer, (*env)->GetFieldID(env, cls, "height", "J"));
    jlong channels = (*env)->GetLongField(env, buffer, (*env)->GetFieldID(env, cls, "channels", "J"));
    long pixels = (long)(*width * *height);
    if (channels < 1 || (*env)->GetArrayLength(env, data) < pixels * channels) pixels = *width = *height = 0;
    unsigned char *src = (unsigned char *)(*env)->GetByteArrayElements(env, data, NULL);
    unsigned char *gray = malloc(pixels > 0 ? pixels : 1);
    int color_channels = channels == 4 ? 3 : (int)channels;
    int lo = 255, hi = 0;
    for (long i = 0; i < pixels; i++) {
        int sum = 0;
        for (int c = 0; c < color_channels; c++) sum += src[i * channels + c];
        gray[i] = (unsigned char)(sum / color_channels);
        if (gray[i] < lo) lo = gray[i];
        if (gray[i] > hi) hi = gray[i];
    }
    (*env)->ReleaseByteArrayElements(env, data, (jbyte *)src, JNI_ABORT);
    for (long i = 0; i < pixels && hi > lo; i++) gray[i] = (unsigned char)((gray[i] - lo) * 255 / (hi - lo));
    return gray;
}

JNIEXPORT jobject JNICALL Java_bcm_core_finalize_ImageFinalizer_finalize(JNIEnv *env, jclass cls, jobject buffer, jobject algorithm) {
    jlong width, height;
    unsigned char *gray = stretched_gray(env, buffer, &width, &height);
    jclass enum_class = (*env)->GetObjectClass(env, algorithm);
    jint ordinal = (*env)->CallIntMethod(env, algorithm, (*env)->GetMethodID(env, enum_class, "ordinal", "()I"));
    if (ordinal == 1) { /* NFIQ2 */
        for (long i = 0; i < width * height; i++) gray[i] = 255 - gray[i];
    }
    jobject result = image_buffer(env, gray, width, height, 1);
    free(gray);
    return result;
}

JNIEXPORT jobject JNICALL Java_bcm_core_enhance_ImageEnhancer_enhance(JNIEnv *env, jclass cls, jobject buffer, jobject algorithm) {
    jlong width, height;
    unsigned char *gray = stretched_gray(env, buffer, &width, &height);
    jclass enum_class = (*env)->GetObjectClass(env, algorithm);
    jint ordinal = (*env)->CallIntMethod(env, algorithm, (*env)->GetMethodID(env, enum_class, "ordinal", "()I"));
    jobject result;
    if (ordinal == 1) { /* VISUAL: the same gray values as three colour channels, for display */
        unsigned char *rgb = malloc(width * height * 3 + 1);
        for (long i = 0; i < width * height; i++) rgb[3 * i] = rgb[3 * i + 1] = rgb[3 * i + 2] = gray[i];
        result = image_buffer(env, rgb, width, height, 3);
        free(rgb);
    } else {
        result = image_buffer(env, gray, width, height, 1);
    }
    free(gray);
    return result;
}

/* ---------- PID controller ---------- */

typedef struct {
    double kp, ki, kd, dt, min, max;
    double integral, previous_error;
    int has_previous;
} pid_t_;

static double double_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->GetDoubleField(env, obj, (*env)->GetFieldID(env, cls, name, "D"));
}

JNIEXPORT void JNICALL Java_bcm_core_pid_PidController_nativeConstructor(JNIEnv *env, jobject self, jobject configuration) {
    pid_t_ *pid = calloc(1, sizeof(pid_t_));
    pid->kp = double_field(env, configuration, "kp");
    pid->ki = double_field(env, configuration, "ki");
    pid->kd = double_field(env, configuration, "kd");
    pid->dt = double_field(env, configuration, "dt");
    pid->min = double_field(env, configuration, "min");
    pid->max = double_field(env, configuration, "max");
    set_long_field(env, self, "pidControllerPtr", (jlong)(intptr_t)pid);
}

/* One step: proportional, integral and derivative terms of the error, clamped to [min, max]. The
 * integral does not grow while the output is clamped. */
JNIEXPORT jdouble JNICALL Java_bcm_core_pid_PidController_apply(JNIEnv *env, jobject self, jdouble setpoint, jdouble measurement) {
    pid_t_ *pid = (pid_t_ *)(intptr_t)get_long_field(env, self, "pidControllerPtr");
    double error = setpoint - measurement;
    double integral = pid->integral + error * pid->dt;
    double derivative = pid->has_previous && pid->dt > 0 ? (error - pid->previous_error) / pid->dt : 0.0;
    double output = pid->kp * error + pid->ki * integral + pid->kd * derivative;
    if (output > pid->max) {
        output = pid->max;
    } else if (output < pid->min) {
        output = pid->min;
    } else {
        pid->integral = integral;
    }
    pid->previous_error = error;
    pid->has_previous = 1;
    return output;
}

JNIEXPORT void JNICALL Java_bcm_core_pid_PidController_reset(JNIEnv *env, jobject self) {
    pid_t_ *pid = (pid_t_ *)(intptr_t)get_long_field(env, self, "pidControllerPtr");
    pid->integral = pid->previous_error = 0;
    pid->has_previous = 0;
}

/* ---------- JSON ---------- */

typedef struct {
    char *text;
    size_t length, capacity;
} json_t;

static void append(json_t *json, const char *format, ...) {
    va_list args;
    for (;;) {
        va_start(args, format);
        size_t room = json->capacity - json->length;
        int n = vsnprintf(json->text + json->length, room, format, args);
        va_end(args);
        if ((size_t)n < room) {
            json->length += n;
            return;
        }
        json->capacity = json->capacity * 2 + n + 64;
        json->text = realloc(json->text, json->capacity);
    }
}

static const char *HANDS[] = {"left", "right", "unknown"};
static const char *FINGERS[] = {"thumb", "index", "middle", "ring", "pinky"};
static const char *SCENES[] = {"auto", "left", "right", "thumbs"};
static const char *WEAKNESSES[] = {"bad_aspect_ratio"};

static const char *name_of(const char **names, int count, int ordinal) {
    return ordinal >= 0 && ordinal < count ? names[ordinal] : "invalid";
}

static void append_names(JNIEnv *env, json_t *json, jintArray ordinals, const char **names, int count) {
    jsize n = (*env)->GetArrayLength(env, ordinals);
    jint *values = (*env)->GetIntArrayElements(env, ordinals, NULL);
    append(json, "[");
    for (jsize i = 0; i < n; i++) append(json, "%s\"%s\"", i ? "," : "", name_of(names, count, values[i]));
    append(json, "]");
    (*env)->ReleaseIntArrayElements(env, ordinals, values, JNI_ABORT);
}

static jint enum_ordinal(JNIEnv *env, jobject obj, const char *field, const char *type) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jobject value = (*env)->GetObjectField(env, obj, (*env)->GetFieldID(env, cls, field, type));
    if (value == NULL) return -1;
    jclass enum_class = (*env)->GetObjectClass(env, value);
    return (*env)->CallIntMethod(env, value, (*env)->GetMethodID(env, enum_class, "ordinal", "()I"));
}

static void append_image(JNIEnv *env, json_t *json, jobject buffer) {
    if (buffer == NULL) {
        append(json, "\"image\":null");
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, buffer);
    append(json, "\"image\":{\"width\":%lld,\"height\":%lld,\"channels\":%lld}",
           (long long)(*env)->GetLongField(env, buffer, (*env)->GetFieldID(env, cls, "width", "J")),
           (long long)(*env)->GetLongField(env, buffer, (*env)->GetFieldID(env, cls, "height", "J")),
           (long long)(*env)->GetLongField(env, buffer, (*env)->GetFieldID(env, cls, "channels", "J")));
}

static void append_rectangle(JNIEnv *env, json_t *json, jobject box) {
    jclass cls = (*env)->GetObjectClass(env, box);
    jobject rect = (*env)->GetObjectField(env, box, (*env)->GetFieldID(env, cls, "rectangle", "Lbcm/core/runner/dtos/Rectangle;"));
    if (rect == NULL) {
        append(json, "\"rectangle\":null");
        return;
    }
    append(json, "\"rectangle\":{\"centerX\":%.17g,\"centerY\":%.17g,\"width\":%.17g,\"height\":%.17g,\"angle\":%.17g}",
           double_field(env, rect, "centerX"), double_field(env, rect, "centerY"), double_field(env, rect, "width"),
           double_field(env, rect, "height"), double_field(env, rect, "angle"));
}

static jstring finish(JNIEnv *env, json_t *json) {
    append(json, "}}");
    jstring result = (*env)->NewStringUTF(env, json->text);
    free(json->text);
    return result;
}

static json_t begin(const char *type, jlong timestamp) {
    json_t json = {NULL, 0, 0};
    append(&json, "{\"type\":\"%s\",\"timestamp\":%lld,\"data\":{", type, (long long)timestamp);
    return json;
}

JNIEXPORT jstring JNICALL Java_bcm_core_info_JsonConverter_exportInputImage(JNIEnv *env, jclass cls, jlong timestamp, jobject buffer,
                                                                             jdouble dpi, jdouble dist, jdouble angle, jint sceneHint,
                                                                             jintArray hands, jintArray fingers) {
    json_t json = begin("InputImage", timestamp);
    append_image(env, &json, buffer);
    append(&json, ",\"dpi\":%.17g,\"distance\":%.17g,\"angle\":%.17g,\"sceneHint\":\"%s\",\"excludedHands\":", dpi, dist, angle,
           name_of(SCENES, 4, sceneHint));
    append_names(env, &json, hands, HANDS, 3);
    append(&json, ",\"excludedFingers\":");
    append_names(env, &json, fingers, FINGERS, 5);
    return finish(env, &json);
}

JNIEXPORT jstring JNICALL Java_bcm_core_info_JsonConverter_exportSourceImage(JNIEnv *env, jclass cls, jlong timestamp, jobject buffer,
                                                                              jdouble dpi, jdouble dist, jlong inputWidth, jlong inputHeight,
                                                                              jdouble angle, jdouble scale, jint sceneHint, jintArray hands,
                                                                              jintArray fingers) {
    json_t json = begin("SourceImage", timestamp);
    append_image(env, &json, buffer);
    append(&json, ",\"dpi\":%.17g,\"distance\":%.17g,\"inputWidth\":%lld,\"inputHeight\":%lld,\"angle\":%.17g,\"scale\":%.17g,"
                  "\"sceneHint\":\"%s\",\"includedHands\":",
           dpi, dist, (long long)inputWidth, (long long)inputHeight, angle, scale, name_of(SCENES, 4, sceneHint));
    append_names(env, &json, hands, HANDS, 3);
    append(&json, ",\"includedFingers\":");
    append_names(env, &json, fingers, FINGERS, 5);
    return finish(env, &json);
}

JNIEXPORT jstring JNICALL Java_bcm_core_info_JsonConverter_exportRatedBoundingBoxes(JNIEnv *env, jclass cls, jlong timestamp,
                                                                                     jobjectArray boxes) {
    json_t json = begin("RatedBoundingBoxList", timestamp);
    append(&json, "\"ratedBoundingBoxes\":[");
    jsize n = boxes ? (*env)->GetArrayLength(env, boxes) : 0;
    for (jsize i = 0; i < n; i++) {
        jobject box = (*env)->GetObjectArrayElement(env, boxes, i);
        append(&json, "%s{", i ? "," : "");
        append_rectangle(env, &json, box);
        append(&json, ",\"score\":%.17g}", double_field(env, box, "score"));
    }
    append(&json, "]");
    return finish(env, &json);
}

JNIEXPORT jstring JNICALL Java_bcm_core_info_JsonConverter_exportAssignedBoundingBoxes(JNIEnv *env, jclass cls, jlong timestamp,
                                                                                        jobjectArray boxes) {
    json_t json = begin("AssignedBoundingBoxList", timestamp);
    append(&json, "\"assignedBoundingBoxes\":[");
    jsize n = boxes ? (*env)->GetArrayLength(env, boxes) : 0;
    for (jsize i = 0; i < n; i++) {
        jobject box = (*env)->GetObjectArrayElement(env, boxes, i);
        jclass box_class = (*env)->GetObjectClass(env, box);
        append(&json, "%s{", i ? "," : "");
        append_rectangle(env, &json, box);
        append(&json, ",\"hand\":\"%s\",\"finger\":\"%s\",\"weaknesses\":[",
               name_of(HANDS, 3, enum_ordinal(env, box, "hand", "Lbcm/core/runner/dtos/Hand;")),
               name_of(FINGERS, 5, enum_ordinal(env, box, "finger", "Lbcm/core/runner/dtos/Finger;")));
        jobjectArray weaknesses = (*env)->GetObjectField(env, box,
                                                         (*env)->GetFieldID(env, box_class, "weaknesses", "[Lbcm/core/runner/dtos/BoundingBoxWeakness;"));
        jsize w = weaknesses ? (*env)->GetArrayLength(env, weaknesses) : 0;
        for (jsize j = 0; j < w; j++) {
            jobject weakness = (*env)->GetObjectArrayElement(env, weaknesses, j);
            jclass weakness_class = (*env)->GetObjectClass(env, weakness);
            jint ordinal = (*env)->CallIntMethod(env, weakness, (*env)->GetMethodID(env, weakness_class, "ordinal", "()I"));
            append(&json, "%s\"%s\"", j ? "," : "", name_of(WEAKNESSES, 1, ordinal));
        }
        append(&json, "]}");
    }
    append(&json, "]");
    return finish(env, &json);
}

JNIEXPORT jstring JNICALL Java_bcm_core_info_JsonConverter_exportFingerImages(JNIEnv *env, jclass cls, jlong timestamp,
                                                                               jobjectArray images) {
    json_t json = begin("FingerImageList", timestamp);
    append(&json, "\"fingerImages\":[");
    jsize n = images ? (*env)->GetArrayLength(env, images) : 0;
    for (jsize i = 0; i < n; i++) {
        jobject image = (*env)->GetObjectArrayElement(env, images, i);
        jclass image_class = (*env)->GetObjectClass(env, image);
        append(&json, "%s{", i ? "," : "");
        append_image(env, &json, (*env)->GetObjectField(env, image, (*env)->GetFieldID(env, image_class, "imageBuffer",
                                                                                        "Lbcm/core/runner/dtos/ImageBuffer;")));
        append(&json, ",\"dpi\":%.17g,\"distance\":%.17g,\"hand\":\"%s\",\"finger\":\"%s\",\"score\":%.17g,\"brightness\":%.17g}",
               double_field(env, image, "dpi"), double_field(env, image, "distance"),
               name_of(HANDS, 3, enum_ordinal(env, image, "hand", "Lbcm/core/runner/dtos/Hand;")),
               name_of(FINGERS, 5, enum_ordinal(env, image, "finger", "Lbcm/core/runner/dtos/Finger;")),
               double_field(env, image, "score"), double_field(env, image, "brightness"));
    }
    append(&json, "]");
    return finish(env, &json);
}
