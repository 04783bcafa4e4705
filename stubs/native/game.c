/*
 * Stand-in for the game's native library (the cocos2d-x game itself is not part of this project):
 * each of Game's native methods writes its name and argument to the Android log under the tag
 * "native", so every call from Java can be seen in a run and a test.
 */
#include <jni.h>
#include <stdio.h>

static void log_call(JNIEnv *env, const char *name, const char *arg) {
    char text[512];
    snprintf(text, sizeof text, "%s %s", name, arg);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "native"),
                                (*env)->NewStringUTF(env, text));
}

static void log_int(JNIEnv *env, const char *name, jint value) {
    char arg[16];
    snprintf(arg, sizeof arg, "%d", (int) value);
    log_call(env, name, arg);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoWatched(JNIEnv *env, jclass cls, jstring rewardName) {
    const char *name = (*env)->GetStringUTFChars(env, rewardName, NULL);
    log_call(env, "sendVideoWatched", name);
    (*env)->ReleaseStringUTFChars(env, rewardName, name);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyItemBought(JNIEnv *env, jclass cls, jint itemIndex) {
    log_int(env, "notifyItemBought", itemIndex);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyOfferwallCoinsGot(JNIEnv *env, jclass cls, jint coins) {
    log_int(env, "notifyOfferwallCoinsGot", coins);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_notifyShowOurBigAd(JNIEnv *env, jclass cls, jint type) {
    log_int(env, "notifyShowOurBigAd", type);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendOfferwallStatus(JNIEnv *env, jclass cls, jint status) {
    log_int(env, "sendOfferwallStatus", status);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_Game_sendVideoStatus(JNIEnv *env, jclass cls, jint status) {
    log_int(env, "sendVideoStatus", status);
}
