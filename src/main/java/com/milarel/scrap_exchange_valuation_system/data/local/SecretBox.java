/*
 * Declares two string operations: seal turns plain text into a sealed string and open maps a
 * sealed string back to a String. Seal's checked exceptions span keystore, key, certificate,
 * cipher and padding failures, so its callers must handle them; open declares none.
 */
package com.milarel.scrap_exchange_valuation_system.data.local;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface SecretBox {
    String seal(String plain) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException,
            CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    String open(String sealed);
}
