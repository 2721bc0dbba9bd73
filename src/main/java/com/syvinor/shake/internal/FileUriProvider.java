package com.syvinor.shake.internal;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriProvider extends FileProvider {

    public static Uri getFileUri(Context context, File file) {
        // The authority is the package name plus ".com.syvinor.shake" and must match the
        // declared provider authority.
        String fileProviderAuthority = context.getPackageName() + ".com.syvinor.shake";
        return FileProvider.getUriForFile(context, fileProviderAuthority, file);
    }
}
