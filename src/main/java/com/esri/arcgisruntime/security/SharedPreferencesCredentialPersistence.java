package com.esri.arcgisruntime.security;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.esri.arcgisruntime.internal.util.KeyStoreWrapper;
import com.esri.arcgisruntime.internal.util.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Implementation of the {@code CredentialPersistence} interface using Android's Keystore and Shared Preferences to
 * persist credentials with the private key stored in the Android Keystore and the encrypted credential stored in
 * the Shared Preferences.
 */
public final class SharedPreferencesCredentialPersistence implements CredentialPersistence {

  // Unique identifier for this type of Credential persistence when stored in the Shared Preferences.
  private final static String SHARED_PREFERENCES_FILE_NAME =
          "com.esri.arcgisruntime.security.SharedPreferencesCredentialPersistence";

  // Android Keystore Wrapper.
  private final KeyStoreWrapper mKeyStoreWrapper;

  // Aliases used to store the master key used to encrypt credentials in SharedPreferences in the Android KeyStore
  // entry and the entry used in the Android KeyStore to store the Asymmetric keys used to encrypt the symmetric key
  // for storage.
  private final static String SHARED_PREFERENCES_ALIAS_SYMMETRIC_MASTER_KEY = "Shared_Preferences_Symmetric_Master_Key_Alias";
  private final static String ANDROID_KEY_STORE_ALIAS_ASYMMETRIC_KEY =
          "com.esri.arcgisruntime.security.SharedPreferencesCredentialPersistence_Asymmetric_Key";

  // The underlying Shared Preferences used to store encrypted credentials.
  private final SharedPreferences mSharedPreferences;

  /**
   * Credentials are kept in an app-private preferences file; a failure to set up the keystore
   * wrapper is rethrown unchecked, so construction either yields a usable instance or throws.
   */
  public SharedPreferencesCredentialPersistence(@NonNull Context context) {

    Preconditions.checkNotNull(context, "context");

    // The application context is used so the preferences object does not hold on to a short-lived
    // Activity context.
    mSharedPreferences = context.getApplicationContext().getSharedPreferences(SHARED_PREFERENCES_FILE_NAME,
            Context.MODE_PRIVATE);

    try {
      mKeyStoreWrapper = new KeyStoreWrapper(context, SHARED_PREFERENCES_ALIAS_SYMMETRIC_MASTER_KEY,
              ANDROID_KEY_STORE_ALIAS_ASYMMETRIC_KEY, mSharedPreferences);
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    }
  }

  @Override
  public void add(@NonNull CredentialCacheEntry credentialCacheEntry) {

    try {
      // The credential is serialized to JSON and encrypted before storage; only ciphertext is
      // written to the preferences file.
      final String encryptedCredential = mKeyStoreWrapper.encrypt(credentialCacheEntry.getCredential().toJson());
      // The server context is the preference key, so adding a second credential for the same
      // server replaces the first.
      mSharedPreferences.edit().putString(credentialCacheEntry.getServerContext(), encryptedCredential).apply();
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    }
  }

  @Override
  public void clear() {
    // Clearing removes every key in this file, including the entry stored under the master key
    // alias.
    mSharedPreferences.edit().clear().apply();
  }

  @NonNull
  @Override
  public Iterable<CredentialCacheEntry> getCredentials() {

    final List<CredentialCacheEntry> credentialCacheEntries = new ArrayList<CredentialCacheEntry>();

    for (Map.Entry<String, ?> entry : mSharedPreferences.getAll().entrySet()) {
      // The preferences file also holds the master key entry under its alias, so that key must be
      // skipped or it would be decrypted as a credential.
      if (entry.getValue() != null && !entry.getKey().equals(SHARED_PREFERENCES_ALIAS_SYMMETRIC_MASTER_KEY)) {
        try {
          // Any decryption or parse failure aborts the whole listing with an unchecked exception
          // instead of skipping the bad entry.
          final String credentialContent = mKeyStoreWrapper.decrypt((String)entry.getValue());
          credentialCacheEntries.add(new CredentialCacheEntry(entry.getKey(),
                  Credential.fromJson(credentialContent)));
        } catch (Exception exception) {
          throw new RuntimeException(exception);
        }
      }
    }
    return credentialCacheEntries;
  }

  @Override
  public void remove(@NonNull String server) {
    mSharedPreferences.edit().remove(server).apply();
  }

  @Override
  public void update(@NonNull CredentialCacheEntry credentialCacheEntry) {
    // Update is the same as add because writing to an existing key overwrites it.
    add(credentialCacheEntry);
  }
}
