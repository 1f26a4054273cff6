/*
 * libaxCompress: the compression of session frames (axis.session.socket.axCompress), zlib's.
 * axCompress gives the compressed length, or -1 when it does not fit; axDecompress the decompressed
 * length, or -1 for data that is not zlib's.
 */
#include <jni.h>
#include <zlib.h>

static jint run(JNIEnv *env, jbyteArray in, jint len, jbyteArray out, jint cap, int compressing) {
    if (in == NULL || out == NULL || len < 0 || len > (*env)->GetArrayLength(env, in)) return -1;
    if (cap > (*env)->GetArrayLength(env, out)) cap = (*env)->GetArrayLength(env, out);
    jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    uLongf size = (uLongf) cap;
    int rc = compressing ? compress2((Bytef *) dst, &size, (const Bytef *) src, (uLong) len, Z_DEFAULT_COMPRESSION)
                         : uncompress((Bytef *) dst, &size, (const Bytef *) src, (uLong) len);
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return rc == Z_OK ? (jint) size : -1;
}

JNIEXPORT jint JNICALL Java_axis_session_socket_axCompress_axCompress(JNIEnv *env, jobject self, jbyteArray buf, jint tail, jbyteArray outBuf, jint outTail) {
    return run(env, buf, tail, outBuf, outTail, 1);
}

JNIEXPORT jint JNICALL Java_axis_session_socket_axCompress_axDecompress(JNIEnv *env, jobject self, jbyteArray buf, jint tail, jbyteArray outBuf, jint outTail) {
    return run(env, buf, tail, outBuf, outTail, 0);
}
