/*
 * Stand-in for the native core library (outside code): a JNI shim. Each native method of the
 * first-commit foundation classes forwards to a static method of the Java stand-in
 * wwcore.CoreNatives (stubs/java/wwcore/CoreNatives.java), which does the work over the
 * in-memory core.
 *
 * FindClass uses the class loader of the class declaring the native method (Robolectric's sandbox
 * loader under tests), so the stand-in of the same sandbox is found.
 *
 * To add a class: include its javac -h header, then write one forwarder per native method with
 * the call_* helper for its return type. A pending Java exception (missing class or method, or one
 * thrown by the stand-in) is left to propagate to the Java caller.
 */
#include <jni.h>
#include <stdarg.h>
#include "com_tencent_weworklocal_foundation_logic_LocalEncryptGlobalManager.h"

#define CORE_NATIVES "wwcore/CoreNatives"

static jmethodID core_method(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, CORE_NATIVES);
    if (*cls == NULL) return NULL;
    return (*env)->GetStaticMethodID(env, *cls, name, sig);
}

static void call_void(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, &cls, name, sig);
    if (m == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
}

/* Not used yet: the forwarders of methods returning int, boolean, long and objects (issue 3). */
__attribute__((unused))
static jint call_int(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, &cls, name, sig);
    if (m == NULL) return 0;
    va_list args;
    va_start(args, sig);
    jint result = (*env)->CallStaticIntMethodV(env, cls, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

__attribute__((unused))
static jboolean call_boolean(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, &cls, name, sig);
    if (m == NULL) return JNI_FALSE;
    va_list args;
    va_start(args, sig);
    jboolean result = (*env)->CallStaticBooleanMethodV(env, cls, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

__attribute__((unused))
static jlong call_long(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, &cls, name, sig);
    if (m == NULL) return 0;
    va_list args;
    va_start(args, sig);
    jlong result = (*env)->CallStaticLongMethodV(env, cls, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

__attribute__((unused))
static jobject call_object(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, &cls, name, sig);
    if (m == NULL) return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, cls, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

/* ---- com.tencent.weworklocal.foundation.logic.LocalEncryptGlobalManager ---- */

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LocalEncryptGlobalManager_nativeInit(
        JNIEnv *env, jobject self, jlong handle, jstring encrypt_root_path, jstring decrypt_root_path,
        jstring plain_root_path, jstring key_path) {
    (void) self;
    call_void(env, "localEncryptInit",
              "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
              handle, encrypt_root_path, decrypt_root_path, plain_root_path, key_path);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LocalEncryptGlobalManager_nativeDeleteTempDecryptDir(
        JNIEnv *env, jobject self, jlong handle) {
    (void) self;
    call_void(env, "localEncryptDeleteTempDecryptDir", "(J)V", handle);
}
