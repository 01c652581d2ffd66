/*
 * Stand-in for the native core library (outside code): a JNI shim. Each native method of the
 * first-commit classes forwards to a static method of a Java stand-in, which does the work over
 * the in-memory core: wwcore.CoreNatives (local encryption), wwcore.FileCheckNatives,
 * wwcore.LargeArchNatives, wwcore.LoginConfigNatives (stubs/java/wwcore/), and for the xcast
 * audio engine's telephone interruptions com.tencent.xcast.AudioDeviceManager.
 *
 * FindClass uses the class loader of the class declaring the native method (Robolectric's sandbox
 * loader under tests), so the stand-in of the same sandbox is found.
 *
 * To add a method: include its class's javac -h header, then write one forwarder with the call_*
 * helper for its return type, naming the stand-in class, its method and the JNI signature. A
 * pending Java exception (missing class or method, or one thrown by the stand-in) is left to
 * propagate to the Java caller.
 */
#include <jni.h>
#include <stdarg.h>
#include "com_tencent_weworklocal_foundation_logic_FileCheckService.h"
#include "com_tencent_weworklocal_foundation_logic_LargeArchService.h"
#include "com_tencent_weworklocal_foundation_logic_LocalEncryptGlobalManager.h"
#include "com_tencent_weworklocal_foundation_logic_LocalEncryptUtil.h"
#include "com_tencent_weworklocal_foundation_logic_LoginConfigManager.h"
#include "com_tencent_xcast_audio_TelephoneObserver.h"

static jmethodID core_method(JNIEnv *env, const char *class_name, jclass *cls, const char *name,
                             const char *sig) {
    *cls = (*env)->FindClass(env, class_name);
    if (*cls == NULL) return NULL;
    jmethodID m = (*env)->GetStaticMethodID(env, *cls, name, sig);
    if (m == NULL) {
        (*env)->DeleteLocalRef(env, *cls);
        *cls = NULL;
    }
    return m;
}

static void call_void(JNIEnv *env, const char *class_name, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, class_name, &cls, name, sig);
    if (m == NULL) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
}

static jint call_int(JNIEnv *env, const char *class_name, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, class_name, &cls, name, sig);
    if (m == NULL) return 0;
    va_list args;
    va_start(args, sig);
    jint result = (*env)->CallStaticIntMethodV(env, cls, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

static jboolean call_boolean(JNIEnv *env, const char *class_name, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, class_name, &cls, name, sig);
    if (m == NULL) return JNI_FALSE;
    va_list args;
    va_start(args, sig);
    jboolean result = (*env)->CallStaticBooleanMethodV(env, cls, m, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return result;
}

static jobject call_object(JNIEnv *env, const char *class_name, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID m = core_method(env, class_name, &cls, name, sig);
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
    call_void(env, "wwcore/CoreNatives", "localEncryptInit",
              "(JLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
              handle, encrypt_root_path, decrypt_root_path, plain_root_path, key_path);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LocalEncryptGlobalManager_nativeDeleteTempDecryptDir(
        JNIEnv *env, jobject self, jlong handle) {
    (void) self;
    call_void(env, "wwcore/CoreNatives", "localEncryptDeleteTempDecryptDir", "(J)V", handle);
}

/* ---- com.tencent.weworklocal.foundation.logic.FileCheckService ---- */

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_FileCheckService_nativeDoFileCheckChains(
        JNIEnv *env, jobject self, jlong handle, jbyteArray req_data, jobject progress_callback, jobject state_callback) {
    (void) self;
    call_void(env, "wwcore/FileCheckNatives", "doFileCheckChains",
              "(J[BLcom/tencent/weworklocal/foundation/callback/IFtnProgressCallback;Lcom/tencent/weworklocal/foundation/callback/IFileCheckStateCallback;)V", handle, req_data, progress_callback, state_callback);
}

JNIEXPORT jint JNICALL Java_com_tencent_weworklocal_foundation_logic_FileCheckService_nativeGetCheckResultCodeByList(
        JNIEnv *env, jobject self, jlong handle, jobjectArray status_array) {
    (void) self;
    return call_int(env, "wwcore/FileCheckNatives", "getCheckResultCodeByList",
              "(J[[B)I", handle, status_array);
}

JNIEXPORT jint JNICALL Java_com_tencent_weworklocal_foundation_logic_FileCheckService_nativeGetFileCheckType(
        JNIEnv *env, jobject self, jlong handle, jboolean is_read, jboolean is_send) {
    (void) self;
    return call_int(env, "wwcore/FileCheckNatives", "getFileCheckType",
              "(JZZ)I", handle, is_read, is_send);
}

JNIEXPORT jboolean JNICALL Java_com_tencent_weworklocal_foundation_logic_FileCheckService_nativeIsMessageNeedCheck(
        JNIEnv *env, jobject self, jlong handle, jint msg_type) {
    (void) self;
    return call_boolean(env, "wwcore/FileCheckNatives", "isMessageNeedCheck",
              "(JI)Z", handle, msg_type);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_FileCheckService_nativeQueryFileCheckResult(
        JNIEnv *env, jobject self, jlong handle, jlong msg_id, jstring file_id, jobject state_callback) {
    (void) self;
    call_void(env, "wwcore/FileCheckNatives", "queryFileCheckResult",
              "(JJLjava/lang/String;Lcom/tencent/weworklocal/foundation/callback/IFileCheckStateCallback;)V", handle, msg_id, file_id, state_callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_FileCheckService_nativeUpdateFileCheckPass(
        JNIEnv *env, jobject self, jlong handle, jlong msg_id, jstring file_id, jobject common_callback) {
    (void) self;
    call_void(env, "wwcore/FileCheckNatives", "updateFileCheckPass",
              "(JJLjava/lang/String;Lcom/tencent/weworklocal/foundation/callback/ICommonResultCallback;)V", handle, msg_id, file_id, common_callback);
}


/* ---- com.tencent.weworklocal.foundation.logic.LargeArchService ---- */

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetUnitList(
        JNIEnv *env, jobject self, jlong handle, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getUnitList",
              "(JLcom/tencent/weworklocal/foundation/callback/IGetChildDepartmentsCallback;)V", handle, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetDirectSubPartyAndUser(
        JNIEnv *env, jobject self, jlong handle, jobject party, jboolean with_member, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getDirectSubPartyAndUser",
              "(JLcom/tencent/weworklocal/foundation/model/Department;ZLcom/tencent/weworklocal/foundation/callback/IGetChildDepartmentsAndUsersCallback;)V", handle, party, with_member, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeSyncArch(
        JNIEnv *env, jobject self, jlong handle) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "syncArch",
              "(J)V", handle);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetPartystByIds(
        JNIEnv *env, jobject self, jlong handle, jlongArray party_ids, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getPartystByIds",
              "(J[JLcom/tencent/weworklocal/foundation/callback/IGetChildDepartmentsCallback;)V", handle, party_ids, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetParentPathByPartyid(
        JNIEnv *env, jobject self, jlong handle, jobject party, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getParentPathByPartyid",
              "(JLcom/tencent/weworklocal/foundation/model/Department;Lcom/tencent/weworklocal/foundation/callback/IGetParentDepartmentsChainCallback;)V", handle, party, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetPartyAllVid(
        JNIEnv *env, jobject self, jlong handle, jlong party_id, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getPartyAllVid",
              "(JJLcom/tencent/weworklocal/foundation/callback/IGetPartyAllVidCallback;)V", handle, party_id, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeCheckPartyInUnit(
        JNIEnv *env, jobject self, jlong handle, jlong party_id, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "checkPartyInUnit",
              "(JJLcom/tencent/weworklocal/foundation/callback/ICheckPartyInUnitCallback;)V", handle, party_id, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeCheckPartyInUnitBatch(
        JNIEnv *env, jobject self, jlong handle, jlongArray party_ids, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "checkPartyInUnitBatch",
              "(J[JLcom/tencent/weworklocal/foundation/callback/ICheckPartyInUnitBatchCallback;)V", handle, party_ids, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetPathsByParyids(
        JNIEnv *env, jobject self, jlong handle, jlongArray party_ids, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getPathsByParyids",
              "(J[JLcom/tencent/weworklocal/foundation/callback/IGetUserDepartmentsChainCallback;)V", handle, party_ids, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetPartyPathByUser(
        JNIEnv *env, jobject self, jlong handle, jobject user, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getPartyPathByUser",
              "(JLcom/tencent/weworklocal/foundation/model/User;Lcom/tencent/weworklocal/foundation/callback/IGetUserDepartmentsChainCallback;)V", handle, user, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetRootParty(
        JNIEnv *env, jobject self, jlong handle, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getRootParty",
              "(JLcom/tencent/weworklocal/foundation/callback/IGetRootPartyCallback;)V", handle, callback);
}

JNIEXPORT jobjectArray JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetCutDepartmentsPath(
        JNIEnv *env, jobject self, jlong handle, jobject user, jboolean use_up_limit, jobjectArray source) {
    (void) self;
    return (jobjectArray) call_object(env, "wwcore/LargeArchNatives", "getCutDepartmentsPath",
              "(JLcom/tencent/weworklocal/foundation/model/User;Z[Lcom/tencent/weworklocal/foundation/model/Department;)[Lcom/tencent/weworklocal/foundation/model/Department;", handle, user, use_up_limit, source);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeCheckPartyidInUnitid(
        JNIEnv *env, jobject self, jlong handle, jlong party_id, jlong unit_id, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "checkPartyidInUnitid",
              "(JJJLcom/tencent/weworklocal/foundation/callback/ICheckPartyInUnitCallback;)V", handle, party_id, unit_id, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetPartyMemberCount(
        JNIEnv *env, jobject self, jlong handle, jlong party_id, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getPartyMemberCount",
              "(JJLcom/tencent/weworklocal/foundation/callback/IGetPartyMemberCountCallback;)V", handle, party_id, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetMainDepartmentPathByUser(
        JNIEnv *env, jobject self, jlong handle, jobject user, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getMainDepartmentPathByUser",
              "(JLcom/tencent/weworklocal/foundation/model/User;Lcom/tencent/weworklocal/foundation/callback/IGetChildDepartmentsCallback;)V", handle, user, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetTopShowPartyList(
        JNIEnv *env, jobject self, jlong handle, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getTopShowPartyList",
              "(JLcom/tencent/weworklocal/foundation/callback/IGetChildDepartmentsCallback;)V", handle, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeGetPartyPathByDepartment(
        JNIEnv *env, jobject self, jlong handle, jobject party, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "getPartyPathByDepartment",
              "(JLcom/tencent/weworklocal/foundation/model/Department;Lcom/tencent/weworklocal/foundation/callback/IGetChildDepartmentsCallback;)V", handle, party, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeSavePartyPathFromSearch(
        JNIEnv *env, jobject self, jlong handle, jobject party, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "savePartyPathFromSearch",
              "(JLcom/tencent/weworklocal/foundation/model/Department;Lcom/tencent/weworklocal/foundation/callback/ICommonResultCallback;)V", handle, party, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeSetChineseMode(
        JNIEnv *env, jobject self, jlong handle, jboolean is_chinese_mode) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "setChineseMode",
              "(JZ)V", handle, is_chinese_mode);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeCheckPartyRelation(
        JNIEnv *env, jobject self, jlong handle, jlong party_id, jobject callback) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "checkPartyRelation",
              "(JJLcom/tencent/weworklocal/foundation/callback/ICheckPartyRelationCallback;)V", handle, party_id, callback);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LargeArchService_nativeDeleteArchDbData(
        JNIEnv *env, jobject self, jlong handle) {
    (void) self;
    call_void(env, "wwcore/LargeArchNatives", "deleteArchDbData",
              "(J)V", handle);
}


/* ---- com.tencent.weworklocal.foundation.logic.LocalEncryptUtil ---- */

JNIEXPORT jstring JNICALL Java_com_tencent_weworklocal_foundation_logic_LocalEncryptUtil_nativeGetValidLocalEncryptPath(
        JNIEnv *env, jclass clazz, jstring origin_local_path) {
    (void) clazz;
    return (jstring) call_object(env, "wwcore/CoreNatives", "localEncryptGetValidPath",
              "(Ljava/lang/String;)Ljava/lang/String;", origin_local_path);
}

JNIEXPORT jstring JNICALL Java_com_tencent_weworklocal_foundation_logic_LocalEncryptUtil_nativeEncryptLocalFile(
        JNIEnv *env, jclass clazz, jstring origin_local_path) {
    (void) clazz;
    return (jstring) call_object(env, "wwcore/CoreNatives", "localEncryptFile",
              "(Ljava/lang/String;)Ljava/lang/String;", origin_local_path);
}

JNIEXPORT jstring JNICALL Java_com_tencent_weworklocal_foundation_logic_LocalEncryptUtil_nativeDecryptLocalFileToTempPath(
        JNIEnv *env, jclass clazz, jstring valid_local_encrypt_path) {
    (void) clazz;
    return (jstring) call_object(env, "wwcore/CoreNatives", "localDecryptFileToTempPath",
              "(Ljava/lang/String;)Ljava/lang/String;", valid_local_encrypt_path);
}


/* ---- com.tencent.weworklocal.foundation.logic.LoginConfigManager ---- */

JNIEXPORT jbyteArray JNICALL Java_com_tencent_weworklocal_foundation_logic_LoginConfigManager_nativeLocalLoginInfo(
        JNIEnv *env, jobject self, jlong handle) {
    (void) self;
    return (jbyteArray) call_object(env, "wwcore/LoginConfigNatives", "localLoginInfo",
              "(J)[B", handle);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LoginConfigManager_nativeSaveLocalLoginInfo(
        JNIEnv *env, jobject self, jlong handle, jlong profile_handle) {
    (void) self;
    call_void(env, "wwcore/LoginConfigNatives", "saveLocalLoginInfo",
              "(JJ)V", handle, profile_handle);
}

JNIEXPORT jint JNICALL Java_com_tencent_weworklocal_foundation_logic_LoginConfigManager_nativeGetCountDownWithSource(
        JNIEnv *env, jobject self, jlong handle, jint count_down_type, jstring source) {
    (void) self;
    return call_int(env, "wwcore/LoginConfigNatives", "getCountDownWithSource",
              "(JILjava/lang/String;)I", handle, count_down_type, source);
}

JNIEXPORT void JNICALL Java_com_tencent_weworklocal_foundation_logic_LoginConfigManager_nativeSaveCountDownWithSource(
        JNIEnv *env, jobject self, jlong handle, jint count_down_type, jstring source, jdouble end_time) {
    (void) self;
    call_void(env, "wwcore/LoginConfigNatives", "saveCountDownWithSource",
              "(JILjava/lang/String;D)V", handle, count_down_type, source, end_time);
}


/* ---- com.tencent.xcast.audio.TelephoneObserver ---- */

JNIEXPORT void JNICALL Java_com_tencent_xcast_audio_TelephoneObserver_onInterruptionBegan(
        JNIEnv *env, jclass clazz, jlong audio_device_manager) {
    (void) clazz;
    call_void(env, "com/tencent/xcast/AudioDeviceManager", "onInterruptionBegan",
              "(J)V", audio_device_manager);
}

JNIEXPORT void JNICALL Java_com_tencent_xcast_audio_TelephoneObserver_onInterruptionEnded(
        JNIEnv *env, jclass clazz, jlong audio_device_manager) {
    (void) clazz;
    call_void(env, "com/tencent/xcast/AudioDeviceManager", "onInterruptionEnded",
              "(J)V", audio_device_manager);
}
