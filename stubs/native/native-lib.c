/*
 * Stand-in for the game's native side (a host, not rebuilt): the two native methods that
 * MainActivity calls. It keeps the callback it is handed and logs each call through
 * android.util.Log, tag native-lib.
 */
#include <jni.h>
#include <stdio.h>

static jobject callback;

static void log_line(JNIEnv *env, const char *line) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "native-lib"),
                                (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL
Java_com_android_boot_MainActivity_registerCallBack(JNIEnv *env, jobject thiz, jobject cb) {
    if (callback != NULL) {
        (*env)->DeleteGlobalRef(env, callback);
    }
    callback = (*env)->NewGlobalRef(env, cb);
    log_line(env, "registerCallBack");
}

JNIEXPORT void JNICALL
Java_com_android_boot_MainActivity_callCppReward(JNIEnv *env, jobject thiz, jboolean success, jstring videoId) {
    char line[256];
    const char *id = (*env)->GetStringUTFChars(env, videoId, NULL);
    snprintf(line, sizeof line, "callCppReward %s %s", success ? "true" : "false", id);
    (*env)->ReleaseStringUTFChars(env, videoId, id);
    log_line(env, line);
}
