/*
 * Loads a PKCS12 keystore from the app's files directory, or starts an empty one when the file is
 * absent. It adds a key pair of the given algorithm only when the alias is missing, then writes
 * the store back. Every call that succeeds hands the alias's public key to KeyStoreClient, so
 * repeated calls publish the same key.
 */
package ru.taltavia.faktura.multibank.datamanager;

import android.content.Context;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;

import ru.taltavia.faktura.security.KeyStoreClient;

/** Keeps a new key pair in a keystore file, or loads the one kept there before. */
public class KeyStoreGeneration {
    public static void generate(Context context, String fileName, String alias, String password, String algorithm) throws Exception {
        File file = new File(context.getFilesDir(), fileName);
        char[] secret = password.toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        // A null stream makes load create an empty store. A file that exists but is not a PKCS12
        // store with this password makes load throw.
        try (FileInputStream in = file.exists() ? new FileInputStream(file) : null) {
            keyStore.load(in, secret);
        }
        if (!keyStore.containsAlias(alias)) {
            // The algorithm also names the signature: RSA gives SHA256withRSA, so it must be one
            // that can sign.
            KeyPair pair = KeyPairGenerator.getInstance(algorithm).generateKeyPair();
            X500Name name = new X500Name("CN=" + alias);
            // A private key is kept only with a certificate: a self-signed one, valid to 9999.
            Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                    BigInteger.ONE, new Date(), new Date(253402300799000L), name, pair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256with" + algorithm).build(pair.getPrivate())));
            keyStore.setKeyEntry(alias, pair.getPrivate(), secret, new Certificate[]{certificate});
            try (FileOutputStream out = new FileOutputStream(file)) {
                keyStore.store(out, secret);
            }
        }
        KeyStoreClient.setAppPublicKey(keyStore.getCertificate(alias).getPublicKey());
    }
}
