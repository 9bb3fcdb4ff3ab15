/*
 * Screen that asks for a gallery image, shows it in a CropImageView and lets the user pick a crop
 * shape or rotate before handing the result on. onCreate sets up the banner ad, wires every button
 * to one shared listener and starts the picker with request code 1. onActivityResult copies the
 * picked image to tempFile, decodes a downsampled copy into AldeVelApp.cachedBitmap1 and shows it.
 * The done button stores the cropped bitmap in AldeVelApp.cachedBitmap2 and opens ActivityGallery.
 * onRestart closes the screen if no image was ever loaded, and the pause, resume and destroy
 * callbacks pass through to the ad view.
 */
package com.ixvimex.image.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.config.AldeVelApp;
import app.selfie.camera.main.config.AppConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.aldevel.perfect.selfiecamera.R;
import com.aldevel.perfect.selfiecamera.activity.ActivityGallery;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Lets the user pick an image and crop it, then passes the result on through
 * AldeVelApp.cachedBitmap2.
 */
public class CropImage_Activity extends Activity {
	public CropImageView cropView;
	public AdView adView;
	public ContentResolver resolver;
	public View linesView, lines2View;
	/**
	 * Fixed-name scratch copy of the picked image, overwritten on each pick and set in onCreate.
	 */
	public File tempFile;
	// Counts crop changes; the grid flag is only set on the 1st, 4th and 7th change
	public int clickCount = 0;
	public Boolean gridVisible = true;

	/**
	 * One listener serves all twelve buttons and tells them apart by view id.
	 */
	public final View.OnClickListener clickListener = new View.OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(final View v) {
			switch (v.getId()) {
			case R.id.btn_custom:
				cropView.setCropMode(CropImageView.CropMode.RATIO_FREE);
				clickCount++;
				// Only the 1st, 4th and 7th change set the flag true; for example, on the 2nd
				// click it becomes false, and from the 8th click on it stays false.
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn_7_5:
				cropView.setCustomRatio(7, 5);
				clickCount++;
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn_original:
				cropView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
				clickCount++;
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn1_1:
				cropView.setCropMode(CropImageView.CropMode.RATIO_1_1);
				clickCount++;
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn3_4:
				cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
				clickCount++;
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn4_3:
				cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
				clickCount++;
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn9_16:
				cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
				clickCount++;
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn16_9:
				cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
				clickCount++;
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn_circle:
				// The circle shape is the one crop change that leaves clickCount and gridVisible
				// untouched.
				cropView.setCropMode(CropImageView.CropMode.CIRCLE);
				break;
			case R.id.btn_rotate_photo:
				cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
				clickCount++;
				gridVisible = clickCount == 1 || clickCount == 4 || clickCount == 7;
				break;
			case R.id.btn_exchange_photo:
				// Picking again goes back through onActivityResult and replaces the image on
				// screen.
				pickImage();
				overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
				break;
			case R.id.btn_done_apply:
				try {
					// A null crop shows a toast and the screen stays open; any exception here is
					// dropped without a message.
					AldeVelApp.cachedBitmap2 = cropView.getCroppedBitmap();
				if (AldeVelApp.cachedBitmap2 != null) {

					Intent intent = new Intent(CropImage_Activity.this, ActivityGallery.class);
					startActivity(intent);
					finish();
					overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
				} else {
					Toast.makeText(getApplicationContext(), "Please Select Image First ??", Toast.LENGTH_LONG).show();
				}
				} catch (Exception e) {
				}

				break;
			}
		}
	};


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		// Request code 1 is the one pickImage uses.
		if (requestCode == 1) {
			try {
				// The picked content is copied to tempFile in 1 KB chunks so decodeSampledBitmap
				// can open it twice by file URI; a null data intent or URI throws and lands in the
				// catch below.
				try (InputStream in = getContentResolver().openInputStream(data.getData());
						FileOutputStream out = new FileOutputStream(tempFile)) {
					byte[] buffer = new byte[1024];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				}
				// This overwrites the shared cachedBitmap1; when it is null, the crop view keeps
				// its previous image.
				AldeVelApp.cachedBitmap1 = decodeSampledBitmap(tempFile.getPath());
				if (AldeVelApp.cachedBitmap1 != null) {
					cropView.setImageBitmap(AldeVelApp.cachedBitmap1);
				}else {
						Toast.makeText(CropImage_Activity.this, String.valueOf("Somthing wrong"), Toast.LENGTH_LONG).show();

				}
			} catch (Exception e) {
				Log.e("Act_Camera_Gallary", "Error while loading the picked image", e);
				Toast.makeText(CropImage_Activity.this, String.valueOf("Somthing wrong"), Toast.LENGTH_LONG).show();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Two passes over the file: first only the bounds, then a downsampled decode. It returns null
	 * when the file cannot be opened or read.
	 */
	public final Bitmap decodeSampledBitmap(String path) {
		Bitmap bitmap;
		BitmapFactory.Options options;
		Uri uri = Uri.fromFile(new File(path));
		InputStream in = null;
		try {
			in = resolver.openInputStream(uri);

			// Decode image size only
			options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			// Power-of-two sample size that brings the larger side near 1024
			int sampleSize = options.outHeight > 1024 || options.outWidth > 1024
					? (int) Math.pow(2d, (int) Math.round(
							Math.log(1024d / Math.max(options.outHeight, options.outWidth)) / Math.log(0.5d)))
					: 1;
			BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
			decodeOptions.inSampleSize = sampleSize;

			// Decode bitmap with required size
			in = resolver.openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
			in.close();

		} catch (FileNotFoundException e) {
			Log.e("Act_Camera_Gallary", "file " + path + " not found");
			return null;
		} catch (IOException e) {
			Log.e("Act_Camera_Gallary", "file " + path + " not found");
			return null;
		}

		return bitmap;
	}

	@Override
	@SuppressLint("NewApi")
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop);

		// Failures while setting up the ad are swallowed so the crop screen still opens.
		try {
			lines2View = findViewById(R.id.viewlines2);
			linesView = findViewById(R.id.viewlines);
			// With a connection, the banner and its two divider lines are shown; without one, the
			// ad height is set to 0 and the lines are removed from the layout.
			if (AppConfig.hasNetworkConnection(getApplicationContext())) {

				adView = (AdView) findViewById(R.id.mainLayout1);
				AdRequest.Builder builder = new AdRequest.Builder();
				builder.request.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
				// Marks the request for child-directed treatment by setting the builder's request
				// field directly.
				builder.request.tagForChildDirectedTreatment = 1;
				AdRequest request = builder.build();
				adView.loadAd(request);
				lines2View.setVisibility(View.VISIBLE);
				linesView.setVisibility(View.VISIBLE);
			}
			else {
				adView = (AdView) findViewById(R.id.mainLayout1);
				android.view.ViewGroup.LayoutParams params = adView.getLayoutParams();
				params.height = 0;
				lines2View.setVisibility(View.GONE);
				linesView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		// The listener and onRestart both use cropView, so it is looked up before any button can
		// be pressed.
		cropView = (CropImageView) findViewById(R.id.img_crop_image);

		findViewById(R.id.btn_done_apply).setOnClickListener(clickListener);
		findViewById(R.id.btn_original).setOnClickListener(clickListener);
		findViewById(R.id.btn1_1).setOnClickListener(clickListener);
		findViewById(R.id.btn3_4).setOnClickListener(clickListener);
		findViewById(R.id.btn4_3).setOnClickListener(clickListener);
		findViewById(R.id.btn9_16).setOnClickListener(clickListener);
		findViewById(R.id.btn16_9).setOnClickListener(clickListener);
		findViewById(R.id.btn_custom).setOnClickListener(clickListener);
		findViewById(R.id.btn_exchange_photo).setOnClickListener(clickListener);
		findViewById(R.id.btn_rotate_photo).setOnClickListener(clickListener);
		findViewById(R.id.btn_7_5).setOnClickListener(clickListener);
		findViewById(R.id.btn_circle).setOnClickListener(clickListener);

		// decodeSampledBitmap opens files through this resolver, so it must be set before the
		// picker result comes back.
		resolver = getContentResolver();

		// Uses the root of external storage when it is mounted and the app's internal files
		// directory otherwise.
		tempFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg")
				: new File(getFilesDir(), "temp_photo.jpg");

		// The picker opens as soon as the screen is created, so the user starts by choosing an
		// image.
		pickImage();
	}

	private void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}

		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The picker's result arrives after onRestart and onStart, so the check waits for it.
		cropView.post(new Runnable() {
			@Override
			public void run() {
				try {
					// This is null when the pick was cancelled or failed to decode and no image
					// was loaded before, so the screen closes. Because cachedBitmap1 lives in
					// AldeVelApp, a bitmap from an earlier pick keeps this screen open.
					if (AldeVelApp.cachedBitmap1 == null) {
						finish();
					}
				} catch (Exception e) {
					Toast.makeText(CropImage_Activity.this, "Please Try Again...", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// Applies the slide animation on every resume, including the return from the picker.
		overridePendingTransition(R.anim.activity_down_in, R.anim.activity_down_out);
	}
}
