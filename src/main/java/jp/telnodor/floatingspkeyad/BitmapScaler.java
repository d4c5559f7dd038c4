package jp.telnodor.floatingspkeyad;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

public class BitmapScaler {
	/**
	 * Decodes a resource to fit within width*density by height*density while keeping its aspect ratio.
	 * Example: 48x48 at density 2.0 gives a 96x96 box. A 400x300 source gets sample size max(4,3)=4,
	 * decodes to 100x75, then scale min(0.96,1.28) gives 96x72.
	 */
	public static Bitmap decodeScaled(Resources res, int id, int width, int height, float density) {
		float dWidth=width*density;
		float dHeight=height*density;
		BitmapFactory.Options options=new BitmapFactory.Options();
		options.inJustDecodeBounds=true;
		// 元画像のサイズだけを読み込む
		BitmapFactory.decodeResource(res, id, options);
		// Truncates, so the decode stays at least as large as the box. Values of 0 or 1 decode at
		// full size.
		options.inSampleSize=Math.max((int)(options.outWidth/dWidth),(int)(options.outHeight/dHeight));
		options.inJustDecodeBounds=false;
		Bitmap rawBitmap=BitmapFactory.decodeResource(res, id, options);
		int rawWidth=rawBitmap.getWidth();
		int rawHeight=rawBitmap.getHeight();
		float scale=Math.min(dWidth/rawWidth, dHeight/rawHeight);
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(rawBitmap, 0, 0, rawWidth, rawHeight, matrix, true);
	}
}
