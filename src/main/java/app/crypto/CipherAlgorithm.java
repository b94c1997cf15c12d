/*
 * Lists the cipher algorithms; AES256_GCM is currently the only one.
 */
package app.crypto;

/**
 * 密码算法
 */
public enum CipherAlgorithm {
    AES256_GCM
}
