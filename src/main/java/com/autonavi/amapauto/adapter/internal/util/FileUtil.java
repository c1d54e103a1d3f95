/*
 * Reads a whole file or Android asset into one byte array sized by the stream's available() count.
 * readFile returns null instead of throwing when the path is null, the file is missing, or a read
 * fails. readFileFromAsset prints any exception and returns whatever buffer it had made by then.
 */
package com.autonavi.amapauto.adapter.internal.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil
{

    public static byte[] readFile(String pathname)
    {
        // A null path turns into a null File, and the overload below then returns null without
        // opening anything.
        return readFile(pathname != null ? new File(pathname) : null);
    }

    public static byte[] readFile(File file)
    {
        byte[] data = null;
        if (file != null)
        {
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(file);
                data = new byte[fis.available()];
                // For an empty file the buffer has length 0, read returns 0, and the result
                // becomes null. A file with content keeps the filled array.
                if (fis.read(data) <= 0)
                {
                    data = null;
                }
            } catch (FileNotFoundException e)
            {
                data = null;
            } catch (IOException e)
            {
                // a failed read yields no data
                data = null;
            } finally
            {
                // The stream is closed on every path. A failure while closing is ignored, so it
                // cannot replace the data already read.
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    } catch (IOException e)
                    {
                    }
                }
            }
        }
        return data;
    }

    public static byte[] readFileFromAsset(Context context, String fileName)
    {
        InputStream inputStream = null;
        byte[] data = null;
        try
        {
            // Any exception, such as a null context or a missing asset, is caught below and
            // printed. If it happens before the buffer is made, null is returned.
            inputStream = context.getAssets().open(fileName);
            data = new byte[inputStream.available()];
            // An empty asset returns a zero-length array here, not null as readFile does.
            inputStream.read(data);
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

}
