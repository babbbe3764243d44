/*
 * Stores typed values in a named SharedPreferences file, either as plain typed entries or, when
 * encrypted is true, as Base64 text of AES/CBC ciphertext. In encrypted mode each read first
 * checks an in-memory string map keyed prefName_key, then decrypts the stored string and caches
 * the plain text. Each write updates the map before encrypting and saving. The AES key comes from
 * PBKDF2 over a constant password with the device uuid as salt, and the IV is the first 16
 * characters of that uuid; LazyValueSupplier supplies both lazily. A file must be read with the
 * same encrypted flag it was written with.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import app.serial.AppUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;

public final class EncryptedPrefs {
    public final String prefName;
    public final boolean encrypted;
    /**
     * Plain-text copies of values that were decrypted or written, keyed prefName_key, so repeated
     * reads skip decryption.
     */
    public final Lazy cache;
    /**
     * The SharedPreferences file named prefName, opened on first use.
     */
    public final Lazy prefs;
    /**
     * PBKDF2 runs 10 iterations and yields 128 bits, an AES-128 key of 16 bytes.
     */
    public final int iterations;
    public final int keySize;
    public final String cipherTransform;
    public final String keyAlgorithm;
    /**
     * The salt is the full uuid (36 characters). The IV is its first 16 characters, which give the
     * 16 UTF-8 bytes that AES/CBC requires. Each is computed once per instance, and both are empty
     * strings for an unencrypted file.
     */
    public final Lazy saltHolder;
    public final Lazy ivHolder;

    public EncryptedPrefs(String prefName, boolean encrypted) {
        this.prefName = prefName;
        this.encrypted = encrypted;
        this.cache = LazyKt.lazy(AppValueSupplier.mapSupplier);
        this.prefs = LazyKt.lazy(new LazyValueSupplier(this, 1));
        this.iterations = 10;
        this.keySize = 128;
        this.cipherTransform = "AES/CBC/PKCS5Padding";
        this.keyAlgorithm = "PBKDF2WithHmacSHA1";
        this.saltHolder = LazyKt.lazy(new LazyValueSupplier(this, 2));
        this.ivHolder = LazyKt.lazy(new LazyValueSupplier(this, 0));
    }

    public final void cacheValue(String key, String value) {
        HashMap<String, String> map = (HashMap<String, String>) this.cache.getValue();
        String string = value == null ? "" : value;
        map.put(this.prefName + "_" + key, string);
    }

    /**
     * Reverses encrypt: Base64-decodes the text, derives the key again on every call, and decrypts
     * in DECRYPT_MODE (2) with the uuid IV. A wrong key or corrupted text surfaces as one of the
     * declared exceptions, which every getter catches and turns into its fallback. The key name is
     * used only in the timing log line.
     */
    public final String decrypt(String data, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        long startTime = System.currentTimeMillis();
        byte[] encrypted = Base64.decode(data, 0);
        byte[] rawKey = deriveKey();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance(this.cipherTransform);
        String iv = (String) this.ivHolder.getValue();
        byte[] bytes = iv.getBytes(Charsets.UTF_8);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes);
        cipher.init(2, skeySpec, ivParameterSpec);
        byte[] original = cipher.doFinal(encrypted);
        Charset charset = StandardCharsets.UTF_8;
        String result = new String(original, charset);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        AppUtils.validateString("Decryption time " + duration + "ms --> " + key);
        return result;
    }

    /**
     * Encrypts the UTF-8 bytes in ENCRYPT_MODE (1) and returns Base64 with default flags. Those
     * flags insert line breaks every 76 characters, which Base64.decode in decrypt accepts.
     */
    public final String encrypt(String data, String key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        long startTime = System.currentTimeMillis();

        byte[] rawKey = deriveKey();
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance(this.cipherTransform);
        String iv = (String) this.ivHolder.getValue();
        Charset charset = Charsets.UTF_8;
        byte[] bytes = iv.getBytes(charset);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(bytes);
        cipher.init(1, skeySpec, ivParameterSpec);
        byte[] bytes2 = data.getBytes(charset);
        byte[] encrypted = cipher.doFinal(bytes2);
        String value = Base64.encodeToString(encrypted, 0);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        AppUtils.validateString("Encryption time " + duration + "ms --> " + key);
        return value;
    }

    /**
     * In encrypted mode a missing entry is recognised when the stored string equals the fallback's
     * text. With fallback false, a missing key returns "false", and the fallback comes back
     * without decrypting. Base64 ciphertext never reads "true" or "false", so real entries always
     * get decrypted.
     */
    public final boolean getBoolean(String key, boolean fallback) {
        if (this.encrypted) {
            String defaultValue = fallback + "";
            if (hasCached(key)) {
                String s = getCached(key, defaultValue);
                return Boolean.parseBoolean(s);
            }
            try {
                String value = getPrefs().getString(key, defaultValue);
                if (Objects.equals(value, defaultValue)) {
                    return fallback;
                }
                String decrypted = decrypt(value, key);
                boolean parsed = Boolean.parseBoolean(decrypted);
                String cached = parsed + "";
                cacheValue(key, cached);
                return parsed;
            } catch (Exception e) {
                e.printStackTrace();
                return fallback;
            }
        } else {
            // Plain files hold real booleans. SharedPreferences throws ClassCastException if the
            // key holds a string written in encrypted mode, and this call does not catch it.
            return getPrefs().getBoolean(key, fallback);
        }
    }

    /**
     * Derives the key with PBKDF2WithHmacSHA1 from the password, the uuid salt, 10 iterations and
     * 128 bits. If the algorithm or spec is rejected, it returns an empty array. SecretKeySpec
     * then throws IllegalArgumentException, which the getters catch and the setters print.
     */
    public final byte[] deriveKey() {
        byte[] secretKey = new byte[0];
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(keyAlgorithm);
            char[] passwordChar = "REPLACE_WITH_KEY_PASSWORD".toCharArray();
            byte[] saltBytes = ((String) saltHolder.getValue()).getBytes(Charsets.UTF_8);
            PBEKeySpec pbeSpec = new PBEKeySpec(passwordChar, saltBytes, iterations, keySize);
            return factory.generateSecret(pbeSpec).getEncoded();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return secretKey;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return secretKey;
        }
    }

    /**
     * Returns fallback only when the key is absent; a cached empty string is returned as it is.
     */
    public final String getCached(String key, String fallback) {
        HashMap<String, String> map = (HashMap<String, String>) this.cache.getValue();
        String s = map.get(this.prefName + "_" + key);
        return s != null ? s : fallback;
    }

    /**
     * Works as getBoolean does. With fallback 0, a missing key reads as "0" and returns 0
     * directly. A decrypted value is cached as text and then parsed, and any decryption or parse
     * failure inside the try returns fallback.
     */
    public final int getInt(String key, int fallback) {
        if (this.encrypted) {
            String defaultValue = fallback + "";
            if (hasCached(key)) {
                String s = getCached(key, defaultValue);
                return Integer.parseInt(s);
            }
            try {
                String value = getPrefs().getString(key, defaultValue);
                if (Objects.equals(value, defaultValue)) {
                    return fallback;
                }
                String decrypted = decrypt(value, key);
                cacheValue(key, decrypted);
                return Integer.parseInt(decrypted);
            } catch (Exception e) {
                e.printStackTrace();
                return fallback;
            }
        } else {
            return getPrefs().getInt(key, fallback);
        }
    }

    /**
     * Takes no fallback: 0 is returned both for a missing entry and for any failure inside the
     * try.
     */
    public final long getLong(String key) {
        if (this.encrypted) {
            if (hasCached(key)) {
                String s = getCached(key, "0");
                return Long.parseLong(s);
            }
            try {
                String value = getPrefs().getString(key, "0");
                if (Objects.equals(value, "0")) {
                    return 0L;
                }
                String decrypted = decrypt(value, key);
                cacheValue(key, decrypted);
                return Long.parseLong(decrypted);
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        } else {
            return getPrefs().getLong(key, 0L);
        }
    }

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) this.prefs.getValue();
    }

    /**
     * In encrypted mode a stored string equal to fallback comes back without decrypting; this is
     * how an absent key is recognised. In plain mode a stored null also becomes fallback.
     */
    public final String getString(String key, String fallback) {
        if (this.encrypted) {
            if (hasCached(key)) {
                return getCached(key, fallback);
            }
            try {
                String value = getPrefs().getString(key, fallback);
                if (Objects.equals(value, fallback)) {
                    return fallback;
                }
                String decrypted = decrypt(value, key);
                cacheValue(key, decrypted);
                return decrypted;
            } catch (Exception e) {
                e.printStackTrace();
                return fallback;
            }
        } else {
            String value = getPrefs().getString(key, fallback);
            return value != null ? value : fallback;
        }
    }

    /**
     * Returns true even when the cached value is empty. A key written with null in encrypted mode
     * therefore reads back as an empty string, not as the fallback.
     */
    public final boolean hasCached(String key) {
        HashMap<String, String> map = (HashMap<String, String>) this.cache.getValue();
        return map.containsKey(this.prefName + "_" + key);
    }

    /**
     * The cache is updated before encryption, so if encrypt or the save fails, reads that hit the
     * cache still return the new value while the file keeps the old one. apply writes to disk
     * asynchronously.
     */
    public final void putBoolean(String key, boolean value) {
        if (this.encrypted) {
            String cached = value + "";
            cacheValue(key, cached);
            try {
                String encrypted = encrypt(value + "", key);
                getPrefs().edit().putString(key, encrypted).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPrefs().edit().putBoolean(key, value).apply();
        }
    }

    public final void putInt(String key, int value) {
        if (this.encrypted) {
            String cached = value + "";
            cacheValue(key, cached);
            try {
                String encrypted = encrypt(value + "", key);
                getPrefs().edit().putString(key, encrypted).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPrefs().edit().putInt(key, value).apply();
        }
    }

    /**
     * Takes the value before the key, unlike the other setters.
     */
    public final void putLong(long value, String key) {
        if (this.encrypted) {
            String cached = value + "";
            cacheValue(key, cached);
            try {
                String encrypted = encrypt(value + "", key);
                getPrefs().edit().putString(key, encrypted).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPrefs().edit().putLong(key, value).apply();
        }
    }

    /**
     * In encrypted mode a null value is cached as an empty string.
     */
    public final void putString(String key, String value) {
        if (this.encrypted) {
            cacheValue(key, value);
            try {
                String encrypted = encrypt(value, key);
                getPrefs().edit().putString(key, encrypted).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPrefs().edit().putString(key, value).apply();
        }
    }

    /**
     * Clears both the cache entry and the stored key, so the next read falls through to the
     * fallback; this works the same in both modes.
     */
    public final void remove(String key) {
        ((HashMap) this.cache.getValue()).remove(this.prefName + "_" + key);
        getPrefs().edit().remove(key).apply();
        AppUtils.validateString("Remove key ".concat(key));
    }

    /**
     * The underlying preference file, as getPrefs.
     */
    public final SharedPreferences getPreferences() {
        return getPrefs();
    }

    public final void put(String key, String value) {
        putString(key, value);
    }

    public final String readString(String key, String fallback) {
        return getString(key, fallback);
    }

    public final int readInt(String key, int fallback) {
        return getInt(key, fallback);
    }
}
