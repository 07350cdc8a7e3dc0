/*
 * Writes a Bitmap as a JPEG into a Pizza folder under the external storage root, then asks the
 * media scanner to index it. saveImg returns the written File, or null after a toast when any step
 * throws.
 */
package com.norrotix.winandroid.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class SaveImg {
    /**
     * 获取SD卡根目录
     */
    public static String getSDPath(){
        // Only the mounted state counts; read-only or absent storage gives an empty string.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist){
            File sdDir = Environment.getExternalStorageDirectory();
            return sdDir.toString();
        }
        return "";
    }
    /**
     * 保存bitmap
     */
    public static File saveImg(Bitmap bitmap, String fileName, Context context){

        try {
            String folderFileName = getSDPath()+"/Pizza/";  //生成保存截屏图片的目录，这个是公开的共用目录
            File file = new File(folderFileName);
            if (!file.exists()){
                file.mkdirs();    //如果我们指定的目录不存在的话就去创建
            }
            Log.i("SaveImg","file uri==>"+folderFileName);
            // fileName is appended with no separator added, and an existing file of that name is
            // overwritten.
            file = new File(folderFileName+fileName);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the stream even if compress or flush throws; that
                // exception then reaches the outer catch.
                out.close();
            }
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri)); //这个必须有，作用就是能在相册下显示出来
            return file;
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(context,"请检查SD卡是否可用",Toast.LENGTH_SHORT).show();
            return null;
        }
    }

}
