/* Stand-in for the game's native library (engine and game logic): each native method that the
 * Java layer calls only logs its name and arguments with android.util.Log under the tag "game". */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static const char *chars(JNIEnv *env, jstring s)
{
    return s == NULL ? "null" : (*env)->GetStringUTFChars(env, s, NULL);
}

JNIEXPORT void JNICALL Java_com_evvilio_madherogo_PlatformHelper_enterGameLogin(JNIEnv *env, jclass cls,
        jstring gameId, jstring productCode, jstring channelId, jstring uid, jstring token)
{
    char line[1024];
    snprintf(line, sizeof line, "enterGameLogin %s %s %s %s %s", chars(env, gameId), chars(env, productCode),
            chars(env, channelId), chars(env, uid), chars(env, token));
    log_line(env, line);
}

JNIEXPORT void JNICALL Java_com_evvilio_madherogo_PlatformHelper_platfChangeAccount(JNIEnv *env, jclass cls)
{
    log_line(env, "platfChangeAccount");
}

JNIEXPORT void JNICALL Java_com_evvilio_madherogo_PlatformHelper_senderOrder(JNIEnv *env, jclass cls, jstring orderId)
{
    char line[512];
    snprintf(line, sizeof line, "senderOrder %s", chars(env, orderId));
    log_line(env, line);
}

JNIEXPORT void JNICALL Java_com_evvilio_madherogo_PlatformHelper_paySuccess(JNIEnv *env, jclass cls)
{
    log_line(env, "paySuccess");
}
