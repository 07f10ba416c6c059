/*
 * Holds the app public key that KeyStoreGeneration sets, and the error code that stands for a
 * failed key generation.
 */
package ru.taltavia.faktura.security;

import java.security.PublicKey;

public class KeyStoreClient {
    public static final int KEY_GENERATION_ERROR = 1001;

    private static PublicKey appPublicKey;

    public static PublicKey getAppPublicKey() {
        return appPublicKey;
    }

    public static void setAppPublicKey(PublicKey publicKey) {
        appPublicKey = publicKey;
    }
}
