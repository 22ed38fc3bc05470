/*
 * Stand-in for the native library "api-esan" behind com.belnovia.esanvpn.MainDetail.
 * The real library ships inside the app and is not to be had; this one answers from a
 * setting that a run points at this machine: the Java system property of the name below,
 * else the environment variable of the same name, else "".
 *   a(): ESAN_CONFIG_URL, the server config's URL
 *   b(): ESAN_SECRET_KEY, the key the config response is decrypted with
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get,
                                                             (*env)->NewStringUTF(env, name));
    if (value != NULL) return value;
    const char *v = getenv(name);
    return (*env)->NewStringUTF(env, v ? v : "");
}

JNIEXPORT jstring JNICALL Java_com_belnovia_esanvpn_MainDetail_a(JNIEnv *env, jclass cls) {
    (void) cls;
    return setting(env, "ESAN_CONFIG_URL");
}

JNIEXPORT jstring JNICALL Java_com_belnovia_esanvpn_MainDetail_b(JNIEnv *env, jclass cls) {
    (void) cls;
    return setting(env, "ESAN_SECRET_KEY");
}
