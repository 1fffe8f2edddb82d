/*
 * OkHttp request body that streams a file to the sink in 2048-byte blocks and reports upload
 * progress as a whole percentage through an optional UploadCallbacks listener. The length it
 * declares and the length progress is measured against are both the file's length.
 */
package com.valbevan.valbevan.requests;

import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Cuerpo de una petición que envía un fichero e informa del porcentaje enviado.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int TAMANO_BLOQUE = 2048;

    private final MediaType mMediaType;
    private final File mFile;
    private final UploadCallbacks mListener;

    public ProgressRequestBody(MediaType mediaType, File file, UploadCallbacks listener) {
        mMediaType = mediaType;
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mMediaType;
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    /**
     * Reports on the thread that writes the request, once per block and only when the
     * percentage changes.
     */
    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        long total = mFile.length();
        long enviados = 0;
        // Starts at -1, so the first block always reports, even one that rounds down to 0%.
        int ultimo = -1;
        byte[] buffer = new byte[TAMANO_BLOQUE];
        try (InputStream in = new FileInputStream(mFile)) {
            int leidos;
            while ((leidos = in.read(buffer)) != -1) {
                sink.write(buffer, 0, leidos);
                enviados += leidos;
                // Integer division truncates: a 5000-byte file reports 40 after 2048 bytes, 81
                // after 4096 and 100 after 5000, and multiplying in long keeps 100 * enviados from
                // overflowing an int.
                int porcentaje = (int) (100 * enviados / total);
                if (mListener != null && porcentaje != ultimo) {
                    ultimo = porcentaje;
                    mListener.onProgressUpdate(porcentaje);
                }
            }
        }
    }

    public interface UploadCallbacks {
        void onProgressUpdate(int porcentaje);
    }
}
