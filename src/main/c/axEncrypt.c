/*
 * libaxEncrypt: the cipher of the form and TR layout files (axis.core.view.axEncrypt).
 * An enciphered file is "AXE1", an 8-byte nonce, then the data under XTEA in counter mode; anything else
 * is a plain file, which axdecrypt leaves alone (-1) so the callers read it as it is.
 */
#include <jni.h>
#include <stdint.h>
#include <string.h>
#include <time.h>

#define MAGIC "AXE1"
#define HEADER 12

static uint32_t cipher_key[4];
static int key_set = 0;

static void xtea_block(const uint32_t key[4], uint32_t v[2]) {
    uint32_t v0 = v[0], v1 = v[1], sum = 0, delta = 0x9E3779B9;
    for (int i = 0; i < 32; i++) {
        v0 += (((v1 << 4) ^ (v1 >> 5)) + v1) ^ (sum + key[sum & 3]);
        sum += delta;
        v1 += (((v0 << 4) ^ (v0 >> 5)) + v0) ^ (sum + key[(sum >> 11) & 3]);
    }
    v[0] = v0;
    v[1] = v1;
}

/* XORs len bytes with the key stream of the nonce (counter mode); the same call enciphers and deciphers. */
static void ctr(const uint8_t nonce[8], const uint8_t *in, uint8_t *out, int len) {
    uint64_t counter = 0;
    for (int at = 0; at < len; at += 8, counter++) {
        uint32_t block[2];
        memcpy(block, nonce, 8);
        block[0] ^= (uint32_t) counter;
        block[1] ^= (uint32_t) (counter >> 32);
        xtea_block(cipher_key, block);
        const uint8_t *stream = (const uint8_t *) block;
        for (int i = 0; i < 8 && at + i < len; i++) out[at + i] = in[at + i] ^ stream[i];
    }
}

static void set_key(const uint8_t *bytes, int size) {
    uint8_t key[16] = {0};
    for (int i = 0; i < size; i++) key[i % 16] ^= bytes[i];
    memcpy(cipher_key, key, 16);
    key_set = 1;
}

JNIEXPORT jint JNICALL Java_axis_core_view_axEncrypt_axinitfix(JNIEnv *env, jobject self) {
    static const uint8_t built_in[] = "axis form cipher";
    set_key(built_in, 16);
    return 0;
}

JNIEXPORT jint JNICALL Java_axis_core_view_axEncrypt_axinit(JNIEnv *env, jobject self, jbyteArray key, jint size) {
    if (key == NULL || size <= 0 || size > (*env)->GetArrayLength(env, key)) return -1;
    jbyte *bytes = (*env)->GetByteArrayElements(env, key, NULL);
    set_key((const uint8_t *) bytes, size);
    (*env)->ReleaseByteArrayElements(env, key, bytes, JNI_ABORT);
    return 0;
}

/* out needs len + 12 bytes; returns its length, or -1. */
JNIEXPORT jint JNICALL Java_axis_core_view_axEncrypt_axencrypt(JNIEnv *env, jobject self, jbyteArray plain, jint len, jbyteArray out) {
    if (!key_set || len < 0 || len > (*env)->GetArrayLength(env, plain) || (*env)->GetArrayLength(env, out) < len + HEADER) return -1;
    uint8_t nonce[8];
    uint64_t seed = (uint64_t) time(NULL) ^ ((uint64_t) (uintptr_t) &nonce << 16) ^ (uint64_t) clock();
    memcpy(nonce, &seed, 8);
    jbyte *in = (*env)->GetByteArrayElements(env, plain, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    memcpy(dst, MAGIC, 4);
    memcpy(dst + 4, nonce, 8);
    ctr(nonce, (const uint8_t *) in, (uint8_t *) dst + HEADER, len);
    (*env)->ReleaseByteArrayElements(env, plain, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return len + HEADER;
}

/* Returns the plain length written to out, or -1 for a file without the mark (a plain one). */
JNIEXPORT jint JNICALL Java_axis_core_view_axEncrypt_axdecrypt(JNIEnv *env, jobject self, jbyteArray cipher, jint len, jbyteArray out) {
    if (!key_set || len < HEADER || len > (*env)->GetArrayLength(env, cipher)) return -1;
    jbyte *in = (*env)->GetByteArrayElements(env, cipher, NULL);
    if (memcmp(in, MAGIC, 4) != 0 || (*env)->GetArrayLength(env, out) < len - HEADER) {
        (*env)->ReleaseByteArrayElements(env, cipher, in, JNI_ABORT);
        return -1;
    }
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    ctr((const uint8_t *) in + 4, (const uint8_t *) in + HEADER, (uint8_t *) dst, len - HEADER);
    (*env)->ReleaseByteArrayElements(env, cipher, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return len - HEADER;
}
