/*
 * native-lib: the document filters and the page-corner finder of ScanNativeUtil.
 * JNI only: pixels go through Bitmap's own Java methods, so the file builds with gcc and with the NDK alike.
 */
#include <jni.h>
#include <stdlib.h>

#define CLAMP(v) ((v) < 0 ? 0 : ((v) > 255 ? 255 : (v)))
#define RED(c) (((c) >> 16) & 0xff)
#define GREEN(c) (((c) >> 8) & 0xff)
#define BLUE(c) ((c) & 0xff)
#define LUMA(c) ((RED(c) * 299 + GREEN(c) * 587 + BLUE(c) * 114) / 1000)

static jintArray read_pixels(JNIEnv *env, jobject bitmap, jint *w, jint *h) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    jintArray pixels = (*env)->NewIntArray(env, *w * *h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           pixels, 0, *w, 0, 0, *w, *h);
    return pixels;
}

/* Luminance below which `share` of the pixels lie. */
static int percentile(const int *hist, int total, double share) {
    int sum = 0;
    for (int i = 0; i < 256; i++) {
        sum += hist[i];
        if (sum >= total * share) return i;
    }
    return 255;
}

static int otsu(const int *hist, int total) {
    double all = 0, below = 0, best = -1;
    int weight = 0, threshold = 128;
    for (int i = 0; i < 256; i++) all += (double) i * hist[i];
    for (int t = 0; t < 256; t++) {
        weight += hist[t];
        if (weight == 0 || weight == total) continue;
        below += (double) t * hist[t];
        double m0 = below / weight, m1 = (all - below) / (total - weight);
        double between = (double) weight * (total - weight) * (m0 - m1) * (m0 - m1);
        if (between > best) { best = between; threshold = t; }
    }
    return threshold;
}

/* filterType: 1 gray, 2 document (levels stretched, paper whitened), 3 black and white, 4 brightened,
 * 5 enhanced gray (gray, levels stretched), 6 original. light and contrast: seek-bar values, 0 = unchanged. */
JNIEXPORT jobject JNICALL
Java_com_raldanex_wenjiansaomiaowang_native_1_ScanNativeUtil_filterBitmap(JNIEnv *env, jobject thiz, jobject bitmap,
                                                                           jint light, jint contrast, jint filterType) {
    jint w, h;
    jintArray array = read_pixels(env, bitmap, &w, &h);
    jint n = w * h;
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    int hist[256] = {0};
    for (int i = 0; i < n; i++) hist[LUMA(px[i])]++;
    int low = percentile(hist, n, 0.02), high = percentile(hist, n, 0.90), threshold = otsu(hist, n);
    if (high <= low) high = low + 1;
    double gain = 1.0 + contrast / 100.0;
    for (int i = 0; i < n; i++) {
        int c = px[i], r = RED(c), g = GREEN(c), b = BLUE(c), y = LUMA(c);
        switch (filterType) {
            case 1: r = g = b = y; break;
            case 2:
                r = (r - low) * 255 / (high - low); g = (g - low) * 255 / (high - low); b = (b - low) * 255 / (high - low);
                break;
            case 3: r = g = b = y > threshold ? 255 : 0; break;
            case 4: r = r + (255 - r) * 2 / 5; g = g + (255 - g) * 2 / 5; b = b + (255 - b) * 2 / 5; break;
            case 5: r = g = b = (y - low) * 255 / (high - low); break;
            default: break;
        }
        r = (int) ((CLAMP(r) - 128) * gain + 128 + light * 255 / 100);
        g = (int) ((CLAMP(g) - 128) * gain + 128 + light * 255 / 100);
        b = (int) ((CLAMP(b) - 128) * gain + 128 + light * 255 / 100);
        px[i] = (c & 0xff000000) | (CLAMP(r) << 16) | (CLAMP(g) << 8) | CLAMP(b);
    }
    (*env)->ReleaseIntArrayElements(env, array, px, 0);

    jclass configCls = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jobject argb = (*env)->GetStaticObjectField(env, configCls,
            (*env)->GetStaticFieldID(env, configCls, "ARGB_8888", "Landroid/graphics/Bitmap$Config;"));
    jclass bitmapCls = (*env)->FindClass(env, "android/graphics/Bitmap");
    jobject result = (*env)->CallStaticObjectMethod(env, bitmapCls,
            (*env)->GetStaticMethodID(env, bitmapCls, "createBitmap", "(IILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;"),
            w, h, argb);
    (*env)->CallVoidMethod(env, result, (*env)->GetMethodID(env, bitmapCls, "setPixels", "([IIIIIII)V"),
                           array, 0, w, 0, 0, w, h);
    return result;
}

/* The page's four corners in the frame (x, y of top-left, top-right, bottom-right, bottom-left),
 * the page being the brighter side of an Otsu split; empty when no such page fills a sensible share of the frame. */
JNIEXPORT jfloatArray JNICALL
Java_com_raldanex_wenjiansaomiaowang_native_1_ScanNativeUtil_getCameraframebitbmp(JNIEnv *env, jobject thiz, jobject bitmap) {
    jint w, h;
    jintArray array = read_pixels(env, bitmap, &w, &h);
    jint n = w * h;
    jint *px = (*env)->GetIntArrayElements(env, array, NULL);
    int hist[256] = {0};
    for (int i = 0; i < n; i++) hist[LUMA(px[i])]++;
    int threshold = otsu(hist, n), count = 0;
    long best[4] = {0};
    int corner[8] = {0}, found[4] = {0};
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            if (LUMA(px[y * w + x]) <= threshold) continue;
            count++;
            long score[4] = {-(x + y), x - y, x + y, y - x};
            for (int k = 0; k < 4; k++) {
                if (!found[k] || score[k] > best[k]) {
                    found[k] = 1; best[k] = score[k]; corner[2 * k] = x; corner[2 * k + 1] = y;
                }
            }
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, px, JNI_ABORT);
    if (count < n / 10 || count > n * 95 / 100) return (*env)->NewFloatArray(env, 0);
    jfloat points[8];
    for (int i = 0; i < 8; i++) points[i] = (jfloat) corner[i];
    jfloatArray result = (*env)->NewFloatArray(env, 8);
    (*env)->SetFloatArrayRegion(env, result, 0, 8, points);
    return result;
}
