/*
 * Runs a camera screen that shows a live, filterable preview through a GPUImage GL surface and
 * saves filtered photos. onCreate fills the shared FilterRegistry.filterTypes list, wires every
 * button to onClick and builds the GL surface. onResume opens the camera through CameraHolder and
 * onPause releases it, so the Camera object only lives between those two calls. A capture runs
 * from the shutter button, the volume-down key or the countdown into takePhoto. Its JPEG callback
 * writes a temporary file, decodes and rotates it into AppGlobals.capturedBitmap, and saves it
 * through GPUImage. It then restarts the preview and, unless continuous mode is on, opens
 * Activity_Share. The flash flags, cameraId, switchAllowed and timerMenuOpen are shared between
 * the click handlers and the camera setup.
 */
package com.aldevel.perfect.selfiecamera.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.selfie.camera.core.FilterTools;
import app.selfie.camera.core.FilterTools.FilterIntensity;
import app.selfie.camera.core.FilterTools.FilterRegistry;
import app.selfie.camera.core.FilterTools.FilterType;
import app.selfie.camera.core.config.AppGlobals;
import app.config.CameraDismissListener;
import app.config.CameraPermissionListener;
import app.selfie.camera.core.helper.CameraManager;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import com.aldevel.perfect.selfiecamera.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Every clickable view routes to onClick, which branches on the view id. The camera, GPUImage
 * processor and filter state are plain fields read from callbacks on the main thread as well as
 * from one helper thread.
 */
public class ActivityCamera extends Activity implements View.OnClickListener {
	public static String tag = "h";
	public SizeComparator sizeComparator;
	public GPUImage imageProcessor;
	public CameraManager cameraManager;
	public CameraHolder cameraHolder;
	/**
	 * Starts on the front-facing camera id. openCamera and the flash button set a flash mode only
	 * when this is 0, and switchCamera steps it modulo the camera count.
	 */
	public int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
	public Boolean hasFlash = false;
	/**
	 * The three flash flags are kept so that exactly one is true. The flash button cycles them
	 * auto, then off, then on, then back to auto.
	 */
	public Boolean autoFlashMode = true;
	public Boolean flashOnMode;
	public Boolean flashOffMode;
	public Boolean continuousSelfieMode;
	/**
	 * Cleared by the switch button and set back only at the end of openCamera after its 500 ms
	 * sleep, so taps during a switch are ignored.
	 */
	public Boolean switchAllowed;
	public Handler uiHandler;
	public FilterRegistry filterRegistry;
	public FilterIntensity filterEffect;
	public GPUImageFilter currentFilter;
	public ImageButton flashButton;
	public ImageButton continueButton;
	public View switchCameraButton;
	/**
	 * While true, the shutter button and volume-down start a countdown instead of capturing at
	 * once.
	 */
	public boolean timerMenuOpen;
	public CountDownTimer captureTimer;
	public TextView timerText;
	public ImageButton takePhotoButton;
	public View maskView;
	public SeekBar timerSeekBar;
	/**
	 * Loop flag for the helper thread started by the timer button. The runnable that thread posts
	 * clears it.
	 */
	public Boolean timerThreadRunning;
	public RelativeLayout timerMenuBar;

	/**
	 * The boxed flags are given values here because onClick and openCamera unbox them in if
	 * statements, and a null would throw a NullPointerException there.
	 */
	public ActivityCamera() {
		this.flashOffMode = Boolean.valueOf(false);
		this.flashOnMode = Boolean.valueOf(false);
		this.continuousSelfieMode = Boolean.valueOf(false);
		this.switchAllowed = Boolean.valueOf(true);
		this.timerMenuOpen = false;
		this.timerThreadRunning = Boolean.valueOf(true);
	}

	/**
	 * Owns the single open Camera. onPause releases it and sets it to null, and openCamera fills
	 * it again.
	 */
	public class CameraHolder {
		public Camera camera;

		/**
		 * Each stage runs in its own try block, so a stage that throws does not stop the later
		 * ones. The stages are: open the camera, apply the flash mode, set preview size and focus,
		 * pass the orientation to GPUImage, then wait and re-enable switching. The 500 ms sleep
		 * runs on the calling thread, which is the main thread when called from onResume.
		 */
		@SuppressLint("InlinedApi")
		public final void openCamera(int cameraId2) {
			Camera localCamera = null;

			// If opening fails, localCamera stays null, the next block sets camera to null, and
			// each later stage throws into its own empty catch.
			try {
				localCamera = cameraManager.cameraApi.openCamera(cameraId2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Camera.Parameters params = null;
			try {
				camera = localCamera;
				params = camera.getParameters();
			} catch (Exception e) {
			}

			try {
				// Only camera id 0 gets a flash mode, and then only if the device reports a flash.
				// Any other id just shows the disabled flash icon.
				if (cameraId == 0) {
					List<String> supportedFlashes = null;
					if (hasFlash) {
						if (cameraHolder.camera != null) {
							params = cameraHolder.camera.getParameters();
							supportedFlashes = params.getSupportedFlashModes();
						}
						// Only the first flag that is both set and supported is applied. If the
						// flagged mode is not supported, no mode is set and the icon keeps its
						// previous image.
						if (autoFlashMode && supportedFlashes.contains("auto")) {
							params.setFlashMode("auto");
							flashButton.setImageResource(R.drawable.flashauto);
						} else if ((flashOnMode)
								&& (supportedFlashes.contains("on"))) {
							params.setFlashMode("on");
							flashButton.setImageResource(R.drawable.flashon);
						} else if ((flashOffMode)
								&& (supportedFlashes.contains("off"))) {
							flashButton.setImageResource(R.drawable.flashoff);
							params.setFlashMode("off");
						}
					}
				} else {
					flashButton.setImageResource(R.drawable.flashdisable);
				}
			} catch (Exception e) {
			}
			try {
				// The flash mode is applied on its own first. setParameters throws for a preview
				// size the camera does not accept, and that throw also skips the focus change, but
				// the flash setting from this earlier call has already been applied.
				localCamera.setParameters(params);

				int previewWidth = 720;
				int previewHeight = 480;
				params.setPreviewSize(previewWidth, previewHeight);
				if (params.getSupportedFocusModes().contains("continuous-picture")) {
					params.setFocusMode("continuous-picture");
				}
				localCamera.setParameters(params);
			} catch (Exception e) {
			}
			try {
				// Converts the display rotation constant into degrees for the orientation formula
				// below.
				int rotation = ActivityCamera.this.getWindowManager().getDefaultDisplay().getRotation();
				int degrees;
				if (rotation == Surface.ROTATION_90) {
					degrees = 90;
				} else if (rotation == Surface.ROTATION_180) {
					degrees = 180;
				} else if (rotation == Surface.ROTATION_270) {
					degrees = 270;
				} else {
					degrees = 0;
				}
				// Example: a front camera with sensor orientation 270 on a display rotated 90
				// gives (270 + 90) % 360 = 0. A back camera with orientation 90 at the same
				// rotation gives (90 - 90 + 360) % 360 = 0.
				CameraManager.CameraInfo info = new CameraManager.CameraInfo();
				cameraManager.cameraApi.getCameraInfo(cameraId, info);
				// front-facing cameras add the display rotation, back-facing ones subtract it
				int orientation = (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? info.orientation + degrees
						: info.orientation - degrees + 360) % 360;
				CameraManager.CameraInfo facingInfo = new CameraManager.CameraInfo();
				cameraManager.cameraApi.getCameraInfo(cameraId, facingInfo);
				// The preview is flipped horizontally only for a front-facing camera, so the user
				// sees a mirrored image. It is never flipped vertically.
				boolean flipHorizontal = facingInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
				imageProcessor.setUpCamera(camera, orientation, flipHorizontal, false);
			} catch (Exception e) {
			}

			try {
				// switchAllowed is reset only after the sleep. If the thread is interrupted, the
				// catch skips the reset and it stays false.
				Thread.sleep(500L);
				switchAllowed = Boolean.valueOf(true);
				return;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Releases the current camera, moves cameraId to the next id and reopens through
		 * openCamera. With two cameras the id alternates 1, 0, 1.
		 */
		public void switchCamera() {
			try {
				// The preview callback is detached before release, and the field is set to null so
				// onPause finds nothing left to release.
				camera.setPreviewCallback(null);

				camera.release();
				camera = null;
			} catch (Exception e1) {

			}
			try {
				int cameraId2 = (cameraId + 1) % cameraManager.cameraApi.getNumberOfCameras();

				Camera localCamera = null;
				try {
					localCamera = cameraManager.cameraApi.openCamera(cameraId2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Recomputed with the same formula as cameraId2, so the two are equal. The probe
				// camera opened above is released before openCamera opens that id again, because
				// Camera.open fails on an id that is already open.
				cameraId = (cameraId + 1) % cameraManager.cameraApi.getNumberOfCameras();

				localCamera.release();
				openCamera(cameraId);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Orders sizes by width only, from smallest to largest. Sizes with equal widths compare as
	 * equal, and Collections.sort is stable, so they keep the order the camera listed them in.
	 */
	public class SizeComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			Camera.Size size1 = (Camera.Size) o1;
			Camera.Size size2 = (Camera.Size) o2;
			return size1.width == size2.width ? 0
					: size1.width > size2.width ? 1 : -1;
		}
	}

	/**
	 * Returns a path in the app's folder under the public Pictures directory: IMG_ with a
	 * yyyyMMdd_HHmmss stamp and .jpg for type 1, VID_ and .mp4 for type 2, and null for any other
	 * type or when the folder cannot be created. No file is created here. Two calls within the
	 * same second return the same name, and a later FileOutputStream on it replaces the earlier
	 * contents.
	 */
	public static File createMediaFile(int mediaFileType) {
		File mediaStorageDir = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		File mediaStorageDir2 = new File(mediaStorageDir,
				"Perfect Selfie Camera");

		if ((!mediaStorageDir2.exists()) && (!mediaStorageDir2.mkdirs())) {
			Log.d("Perfect Selfie Camera", "failed to create directory");
			return null;
		}
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		File mediaFile = null;
		if (mediaFileType == 1) {
			File mediaFile2 = new File(mediaStorageDir2.getPath()
					+ File.separator + "IMG_" + timeStamp + ".jpg");
			mediaFile = mediaFile2;
		} else if (mediaFileType == 2) {
			File mediaFile3 = new File(mediaStorageDir2.getPath()
					+ File.separator + "VID_" + timeStamp + ".mp4");
			mediaFile = mediaFile3;
		}
		return mediaFile;
	}

	/**
	 * Called by the countdown once it ends. It captures at once when focus is continuous-picture,
	 * and otherwise after the autofocus callback, whether or not focus succeeded. The full-screen
	 * mask is hidden once capture has started or the attempt has thrown.
	 */
	public void captureAfterFocus() {
		takePhotoButton.setImageResource(R.drawable.capture);
		try {
			if (cameraHolder.camera.getParameters().getFocusMode()
					.equals("continuous-picture")) {
				takePhoto();
				maskView.setVisibility(View.GONE);
				return;
			} else {
				cameraHolder.camera.autoFocus(new Camera.AutoFocusCallback() {
					public void onAutoFocus(boolean success, Camera camera) {
						takePhoto();
						maskView.setVisibility(View.GONE);
					}
				});
			}
		} catch (Exception e) {
			maskView.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the stored countdown delay, the value the timer seek bar writes under the same key.
	 * On the first read the key is missing, so 8 is written back and later reads find it stored.
	 */
	public int getCaptureTimeDelay() {

		int delayToDrawable = 8;

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (prefs != null) {
			delayToDrawable = prefs.getInt("getCaptureTimeDelay", -1);
			if (delayToDrawable == -1) {
				delayToDrawable = 8;
				prefs.edit().putInt("getCaptureTimeDelay", delayToDrawable)
						.commit();
			}
		}
		return delayToDrawable;
	}

	/**
	 * Forwards to takePhoto. The shutter button's autofocus callback calls this instead of
	 * takePhoto directly.
	 */
	public static void capturePhoto(ActivityCamera activityCamera) {
		activityCamera.takePhoto();
	}

	/**
	 * A filter of the same class as the current one is ignored, which keeps repeated taps from
	 * rebuilding the chain. A null filter is accepted only while no filter is set yet. The
	 * processor's filter and its renderer receive the filter before requestRender() runs.
	 */
	public final void setFilter(final GPUImageFilter filter) {
		if ((currentFilter == null)
				|| ((filter != null) && (!currentFilter.getClass().equals(
						filter.getClass())))) {
			this.currentFilter = filter;

			this.imageProcessor.filter = currentFilter;
			this.imageProcessor.renderer.setFilter(currentFilter);

			this.imageProcessor.requestRender();
			// A new FilterIntensity is built only when a filter is accepted. After an ignored
			// same-class tap, filterEffect still wraps the earlier filter object.
			filterEffect = new FilterIntensity(currentFilter);
		}
	}

	public final void takePhoto() {
		try {
			Camera.Parameters localParameters = cameraHolder.camera
					.getParameters();
			// Counts the sizes skipped before the first match. When nothing matches it ends equal
			// to the list size, which the bounds check below turns into null.
			int sizeIndex = 0;

			List<Size> picsSizes = cameraHolder.camera.getParameters()
					.getSupportedPictureSizes();
			
			// Sorting ascending by width makes the first match the smallest qualifying width. The
			// sizeComparator field is replaced on every call.
			Collections.sort(picsSizes, sizeComparator = new SizeComparator());
			// first size wider than 800 px with a roughly 4:3 aspect ratio
			for(Size size : picsSizes)
			{
				// The first size wider than 800 px whose width/height is within 0.2 of 1.33 wins.
				// For example, 1280x960 gives 1.333 and passes, while 1920x1080 gives 1.778, is
				// off by 0.45, and is skipped. If no size passes, the camera's picture size stays.
				if(size.width > 800 && Math.abs((float) size.width / size.height - 1.33F) <= 0.2)
				{
					break;
				}
				sizeIndex++;
			}
			Size size = sizeIndex < picsSizes.size() ? picsSizes.get(sizeIndex) : null;

			if (size != null) {
				localParameters.setPictureSize(size.width, size.height);
			}
			// JPEG rotation is fixed at 90 whatever the camera facing or display rotation, and the
			// bitmap is then rotated again in the picture callback.
			localParameters.setRotation(90);

			cameraHolder.camera.setParameters(localParameters);
			
			// Reads the parameters again and logs each supported size, for diagnosis only.
			for (Size supportedSize : cameraHolder.camera
					.getParameters().getSupportedPictureSizes()) {
				Log.i("ASDF", "Supported: " + supportedSize.width + "x" + supportedSize.height);
			}
			
			// Only the JPEG callback is given. The camera stops its preview when a picture is
			// taken, so the callback restarts it after the file errors and after saving.
			cameraHolder.camera.takePicture(
					null,
					null,
					new PictureCallback() {
				public void onPictureTaken(byte[] imageBytes,
						Camera camera) {
					// The JPEG bytes go to disk first and are decoded back from that file, which
					// is deleted after the filtered copy is saved.
					File file = ActivityCamera.createMediaFile(1);
					if (file == null) {
						Log.d("ASDF",
								"Error creating media file, check storage permissions");
						return;
					}
					try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
						fileOutputStream.write(imageBytes);
					} catch (FileNotFoundException e) {
						Log.d("ASDF",
								new StringBuilder().append(
										"File not found: ").append(
										e.getMessage()).toString());
						camera.startPreview();
						return;
					} catch (IOException e2) {
						Log.d("ASDF",
								new StringBuilder().append(
										"Error accessing file: ").append(
										e2.getMessage()).toString());
						camera.startPreview();
						return;
					}
					Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					final GLSurfaceView surfaceView = (GLSurfaceView) findViewById(R.id.surfaceView);
												
					// The GL surface draws only on request while the photo is being saved.
					// onPictureSaved switches it back to continuous drawing.
					surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
					// The saved file name is the current time in milliseconds plus .jpg, and other
					// screens read it from AppGlobals.
					AppGlobals.currentPath = System.currentTimeMillis() + ".jpg";

					GPUImage imageProcessor = ActivityCamera.this.imageProcessor;

					// The two horizontal flips cancel, because flip, rotate by 270, flip equals a
					// rotation by -270. The net transform is the same as rotating by 90, so for
					// example a 640x480 decode comes out 480x640.
					Matrix matrix = new Matrix();
					matrix.setScale(-1, 1);
					matrix.postRotate(270);
					matrix.postScale(-1, 1);

					AppGlobals.capturedFromCamera = true;
					AppGlobals.capturedBitmap = bitmap;
					// Order matters: capturedBitmap still holds the decoded bitmap when its height
					// is read for the source rectangle, so the whole image is used. The field is
					// then replaced by the rotated copy.
					AppGlobals.capturedBitmap = Bitmap.createBitmap(
							bitmap,
							0,
							0,
							bitmap.getWidth(),
							AppGlobals.capturedBitmap
									.getHeight(), matrix, true);
					Bitmap rotatedBitmap = AppGlobals.capturedBitmap;

					// GPUImage applies its current filter to the rotated bitmap and saves it under
					// the Pictures folder named by the second argument. The listener then finishes
					// the capture.
					imageProcessor.saveToPictures(rotatedBitmap,
									"Perfect Selfie Camera",
									AppGlobals.currentPath,
									new GPUImage.OnPictureSavedListener() {
										public void onPictureSaved(
												Uri uri) {
											try {
												// Resumes the camera and continuous rendering after
												// the save. The share screen opens only outside
												// continuous selfie mode, so in that mode the next
												// photo can be taken straight away. Any exception
												// here is swallowed.
												AppGlobals.fromGallery = false;

												file.delete();
												camera.startPreview();
												surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

												if (!ActivityCamera.this.continuousSelfieMode) {
													Intent intent = new Intent(
															ActivityCamera.this,
															Activity_Share.class);
													ActivityCamera.this.startActivity(intent);
													overridePendingTransition(
															R.anim.activity_down_in,
															R.anim.activity_down_out);
												}
											} catch (Exception e) {
											}
										}
									});
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Each branch swallows its own exceptions, so a failing button does nothing visible.
	 */
	public void onClick(final View view) {

		switch (view.getId()) {
	
		// Toggles the timer menu. Opening it sets the seek bar to 3, and if the bar was not
		// already at 3, its listener stores 3 as the delay. It also shows "3" for about one
		// second: the helper thread sleeps 1 s, then posts a runnable that hides the text and
		// clears the loop flag.
		case R.id.btn_timer:
			try {
				if (timerMenuOpen) {
					timerMenuOpen = false;
					timerMenuBar.setVisibility(View.GONE);
				} else {
					timerMenuBar.setVisibility(View.VISIBLE);
					timerMenuOpen = true;
					timerSeekBar.setProgress(3);
					timerText.setText("3");
					timerText.setVisibility(View.VISIBLE);
					timerThreadRunning = true;
					uiHandler = new Handler();
					new Thread(new Runnable() {
						public void run() {

							while (timerThreadRunning) {
								try {
									Thread.sleep(1000);
									uiHandler.post(new Runnable() {
										public void run() {

											timerThreadRunning = false;
											timerText.setVisibility(View.GONE);
										}
									});
								} catch (Exception e) {}
							}
						}

					}).start();
				}
			} catch (Exception e) {
			}
			break;

			
			
		// Only one switch runs at a time. The flag is cleared here and restored by openCamera once
		// the new camera is set up.
		case R.id.btn_swicth_camera:
			try {
				if (switchAllowed) {
					switchAllowed = Boolean.valueOf(false);
					cameraHolder.switchCamera();
					return;
				}
			} catch (Exception e) {
			}
			break;

		// This button toggles continuousSelfieMode, which onPictureSaved reads to decide whether
		// to open the share screen. The icon and toast follow the new state.
		case R.id.btn_gallary:
			try {
				String message;
				if (continuousSelfieMode) {
					continuousSelfieMode = Boolean.valueOf(false);
					continueButton.setImageResource(R.drawable.notcontinue);
					message = "Continues Selfie Mode OFF";
				} else {
					continuousSelfieMode = Boolean.valueOf(true);
					continueButton.setImageResource(R.drawable.continueclick);
					message = "Continues Selfie Mode ON";
				}
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
			break;

		case R.id.btn_take_photo:

			// With the timer menu open, any running countdown is cancelled and reset before a new
			// one starts. On the first press captureTimer is still null, so the inner catch takes
			// the exception and the new timer starts anyway.
			try {
				if (timerMenuOpen) {
					try {
						captureTimer.cancel();
						maskView.setVisibility(View.GONE);
						timerText.setVisibility(View.GONE);
						takePhotoButton.setImageResource(R.drawable.capture);
					} catch (Exception e) {
						e.printStackTrace();
					}
					takePhotoButton.setImageResource(R.drawable.snooze);
					// The countdown lasts 800 ms times (delay + 3) with 800 ms ticks. For example,
					// a delay of 8 gives 8800 ms. Each tick shows the whole 800 ms steps left
					// minus 2. The tick where that quotient is 2, with 1600 to 2399 ms left,
					// cancels the timer, shows the mask and calls captureAfterFocus. The
					// subtraction then gives 0, so no number is shown, and onFinish does not run
					// after a cancel.
					captureTimer = new CountDownTimer(
							800 * (getCaptureTimeDelay() + 3), 800) {
						public void onFinish() {
							timerText.setVisibility(View.GONE);
						}

						@SuppressLint({ "NewApi" })
						public void onTick(long millisUntilFinished) {
							long countValue = millisUntilFinished / 800;
							if (countValue == 2) {
								cancel();
								timerText.setVisibility(View.GONE);
								maskView.setVisibility(View.VISIBLE);
								captureAfterFocus();
							}
							countValue -= 2;
							if (countValue <= 0) {
								return;
							} else {
								timerText.setVisibility(View.VISIBLE);
								timerText.setText("" + countValue);
								return;
							}
						}
					}.start();
				} else {
					// Without the timer this path leaves the mask and the shutter icon untouched,
					// unlike captureAfterFocus.
					if (cameraHolder.camera.getParameters().getFocusMode()
							.equals("continuous-picture")) {
						takePhoto();
						return;
					} else {
						cameraHolder.camera
								.autoFocus(new Camera.AutoFocusCallback() {
									public void onAutoFocus(boolean success,
											Camera camera) {							
											capturePhoto(ActivityCamera.this);									
									}
								});
					}
				}

			} catch (Exception e) {
				return;
			}
			break;

		case R.id.btn_flashlight:
			try {
				// Flash can change only on camera id 0 with a device flash. The flags step to the
				// next mode, the first supported flagged mode is applied, and the parameters are
				// written back even when nothing changed.
				if (cameraId == 0) {
					Camera.Parameters params = cameraHolder.camera
							.getParameters();
					if (hasFlash) {
						Boolean autoModeFlag = this.autoFlashMode;

						if (autoModeFlag) {
							autoFlashMode = Boolean.valueOf(false);
							flashOnMode = Boolean.valueOf(false);
							flashOffMode = Boolean.valueOf(true);
						} else if (flashOnMode) {
							autoFlashMode = Boolean.valueOf(true);
							flashOnMode = Boolean.valueOf(false);
							flashOffMode = Boolean.valueOf(false);
						} else if (flashOffMode) {
							autoFlashMode = Boolean.valueOf(false);
							flashOnMode = Boolean.valueOf(true);
							flashOffMode = Boolean.valueOf(false);
						}

						flashButton = (ImageButton) findViewById(R.id.btn_flashlight);
						List<String> supportedFlashModes = null;
						if (this.cameraHolder.camera != null) {
							params = this.cameraHolder.camera.getParameters();
							supportedFlashModes = params.getSupportedFlashModes();
						}
						if ((this.autoFlashMode)
								&& (supportedFlashModes.contains("auto"))) {
							params.setFlashMode("auto");
							flashButton.setImageResource(R.drawable.flashauto);
						} else if ((this.flashOnMode)
								&& (supportedFlashModes.contains("on"))) {
							params.setFlashMode("on");
							flashButton.setImageResource(R.drawable.flashon);
						} else if ((this.flashOffMode)
								&& (supportedFlashModes.contains("off"))) {
							flashButton.setImageResource(R.drawable.flashoff);
							params.setFlashMode("off");
						}
					}
					this.cameraHolder.camera.setParameters(params);
				}
			} catch (Exception e) {
			}
			break;

		// Each filter button maps to a fixed index in FilterRegistry.filterTypes, filled in
		// onCreate in its order. For example, index 21 here is the 22nd entry added, TONE_CURVE,
		// and img_22 below takes index 0, I_1977.
		case R.id.img_1:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(21)));
			} catch (Exception e) {
			}

			break;

			
		case R.id.img_2:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(1)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_3:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(2)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_4:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(3)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_5:
			try {
				
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(4)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_6:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(5)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_7:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(6)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_8:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(7)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_9:
			try {
				
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(8)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_10:
			try {
				
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(9)));
			} catch (Exception e) {
			}
			break;
		case R.id.img_11:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(10)));
			} catch (Exception e) {
			}
			break;
		case R.id.img_12:
			try {
			
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(11)));	
			} catch (Exception e) {
			}
			break;
		case R.id.img_13:			
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(12)));
			} catch (Exception e) {
			}
			break;
		case R.id.img_14:
			try {
				
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(13)));
				
			} catch (Exception e) {
				
			}
			break;
		case R.id.img_15:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(14)));
			} catch (Exception e) {
			}
			break;
		case R.id.img_16:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(15)));
			} catch (Exception e) {
			}
			break;
		case R.id.img_17:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(16)));
			} catch (Exception e) {
			}
			break;
		case R.id.img_18:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(17)));
			} catch (Exception e) {
			}
			break;
	
		case R.id.img_20:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(19)));
			} catch (Exception e) {
			}
			break;
		case R.id.img_21:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(20)));
			} catch (Exception e) {
			}
			break;
		case R.id.img_22:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(0)));
			} catch (Exception e) {
			}

			break;

		case R.id.img_23:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(22)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_24:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(23)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_25:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(24)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_26:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(25)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_27:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(26)));
			} catch (Exception e) {
			}

			break;

		case R.id.img_29:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(27)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_30:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(28)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_31:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(29)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_32:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(30)));
			} catch (Exception e) {
			}

			break;
		case R.id.img_33:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(31)));
				// img_33 and img_34 also set intensity 100 on filterEffect. If setFilter ignored
				// the tap because the filter class matched, this applies to the existing
				// filterEffect.
				if (filterEffect != null) {
					filterEffect.setIntensity(100);
				}
			} catch (Exception e) {
			}
			break;
		case R.id.img_34:
			try {
				setFilter(FilterTools.createFilterByType(this,
						FilterRegistry.filterTypes.get(32)));
				if (filterEffect != null) {
					filterEffect.setIntensity(100);
				}
			} catch (Exception e) {
			}
			break;
		}

	}

	/**
	 * Does all setup only when the camera permission is already held. The filter list, listeners,
	 * GL surface, CameraManager and CameraHolder are created here, and onResume depends on
	 * cameraHolder.
	 */
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_camera);

		boolean isAvailable = true;

		// Without the camera permission none of the setup below runs, so cameraHolder stays null
		// and onResume and onPause then leave the camera alone until a granted request recreates
		// the screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 1);

			isAvailable = false;
		}

		if (isAvailable) {

			this.sizeComparator = new SizeComparator();

			// Publishes the package name in AppGlobals.emptyString and the app title in
			// AppGlobals.appTitle.
			AppGlobals.emptyString = getPackageName().toString();
			AppGlobals.appTitle = getResources().getString(
					R.string.app_name);

			// names on this instance and the static filterTypes are filled in pairs, so one index
			// gives a label and its type. Because filterTypes is static and gets 33 entries on
			// each run, a recreated screen appends another 33. The indices in onClick still reach
			// the first 33, which are in the same order.
			this.filterRegistry = new FilterRegistry();
			this.filterRegistry.names.add("1977");
			FilterRegistry.filterTypes.add(FilterType.I_1977);
			this.filterRegistry.names.add("Amaro");
			FilterRegistry.filterTypes.add(FilterType.I_AMARO);
			this.filterRegistry.names.add("Brannan");
			FilterRegistry.filterTypes.add(FilterType.I_BRANNAN);
			this.filterRegistry.names.add("Earlybird");
			FilterRegistry.filterTypes.add(FilterType.I_EARLYBIRD);
			this.filterRegistry.names.add("Hefe");
			FilterRegistry.filterTypes.add(FilterType.I_HEFE);
			this.filterRegistry.names.add("Hudson");
			FilterRegistry.filterTypes.add(FilterType.I_HUDSON);
			this.filterRegistry.names.add("Inkwell");
			FilterRegistry.filterTypes.add(FilterType.I_INKWELL);
			this.filterRegistry.names.add("Lomo");
			FilterRegistry.filterTypes.add(FilterType.I_LOMO);
			this.filterRegistry.names.add("LordKelvin");
			FilterRegistry.filterTypes.add(FilterType.I_LORDKELVIN);
			this.filterRegistry.names.add("Nashville");
			FilterRegistry.filterTypes.add(FilterType.I_NASHVILLE);
			this.filterRegistry.names.add("Rise");
			FilterRegistry.filterTypes.add(FilterType.I_RISE);
			this.filterRegistry.names.add("Sierra");
			FilterRegistry.filterTypes.add(FilterType.I_SIERRA);
			this.filterRegistry.names.add("sutro");
			FilterRegistry.filterTypes.add(FilterType.I_SUTRO);
			this.filterRegistry.names.add("Toaster");
			FilterRegistry.filterTypes.add(FilterType.I_TOASTER);
			this.filterRegistry.names.add("Valencia");
			FilterRegistry.filterTypes.add(FilterType.I_VALENCIA);
			this.filterRegistry.names.add("Walden");
			FilterRegistry.filterTypes.add(FilterType.I_WALDEN);
			this.filterRegistry.names.add("Xproll");
			FilterRegistry.filterTypes.add(FilterType.I_XPROII);
			this.filterRegistry.names.add("Contrast");
			FilterRegistry.filterTypes.add(FilterType.CONTRAST);
			this.filterRegistry.names.add("Brightness");
			FilterRegistry.filterTypes.add(FilterType.BRIGHTNESS);
			this.filterRegistry.names.add("Sepia");
			FilterRegistry.filterTypes.add(FilterType.SEPIA);
			this.filterRegistry.names.add("Vignette");
			FilterRegistry.filterTypes.add(FilterType.VIGNETTE);
			this.filterRegistry.names.add("ToneCurve");
			FilterRegistry.filterTypes.add(FilterType.TONE_CURVE);
			this.filterRegistry.names.add("Lookup (Amatorka)");
			FilterRegistry.filterTypes.add(FilterType.LOOKUP_AMATORKA);
			this.filterRegistry.names.add("SOBEL_EDGE_DETECTION");
			FilterRegistry.filterTypes.add(FilterType.SOBEL_EDGE_DETECTION);
			this.filterRegistry.names.add("SHARPEN");
			FilterRegistry.filterTypes.add(FilterType.SHARPEN);
			this.filterRegistry.names.add("GRAYSCALE");
			FilterRegistry.filterTypes.add(FilterType.GRAYSCALE);
			this.filterRegistry.names.add("FILTER_GROUP");
			FilterRegistry.filterTypes.add(FilterType.FILTER_GROUP);
			this.filterRegistry.names.add("Posterize");
			FilterRegistry.filterTypes.add(FilterType.POSTERIZE);
			this.filterRegistry.names.add("Invert");
			FilterRegistry.filterTypes.add(FilterType.INVERT);
			this.filterRegistry.names.add("Hue");
			FilterRegistry.filterTypes.add(FilterType.HUE);
			this.filterRegistry.names.add("Monochrome");
			FilterRegistry.filterTypes.add(FilterType.MONOCHROME);
			this.filterRegistry.names.add("Emboss");
			FilterRegistry.filterTypes.add(FilterType.EMBOSS);
			this.filterRegistry.names.add("Highlight Shadow");
			FilterRegistry.filterTypes.add(FilterType.HIGHLIGHT_SHADOW);

			// The switch-camera button gets its listener further down, next to the check that may
			// hide it.
			findViewById(R.id.btn_take_photo).setOnClickListener(this);
			findViewById(R.id.btn_flashlight).setOnClickListener(this);
			findViewById(R.id.btn_timer).setOnClickListener(this);
			findViewById(R.id.btn_gallary).setOnClickListener(this);

			findViewById(R.id.img_1).setOnClickListener(this);
			findViewById(R.id.img_2).setOnClickListener(this);
			findViewById(R.id.img_3).setOnClickListener(this);
			findViewById(R.id.img_4).setOnClickListener(this);
			findViewById(R.id.img_5).setOnClickListener(this);
			findViewById(R.id.img_6).setOnClickListener(this);
			findViewById(R.id.img_7).setOnClickListener(this);
			findViewById(R.id.img_8).setOnClickListener(this);
			findViewById(R.id.img_9).setOnClickListener(this);
			findViewById(R.id.img_10).setOnClickListener(this);
			findViewById(R.id.img_11).setOnClickListener(this);
			findViewById(R.id.img_12).setOnClickListener(this);
			findViewById(R.id.img_13).setOnClickListener(this);
			findViewById(R.id.img_14).setOnClickListener(this);
			findViewById(R.id.img_15).setOnClickListener(this);
			findViewById(R.id.img_16).setOnClickListener(this);
			findViewById(R.id.img_17).setOnClickListener(this);
			findViewById(R.id.img_18).setOnClickListener(this);
			findViewById(R.id.img_20).setOnClickListener(this);
			findViewById(R.id.img_21).setOnClickListener(this);
			findViewById(R.id.img_22).setOnClickListener(this);
			findViewById(R.id.img_23).setOnClickListener(this);
			findViewById(R.id.img_24).setOnClickListener(this);
			findViewById(R.id.img_25).setOnClickListener(this);
			findViewById(R.id.img_26).setOnClickListener(this);
			findViewById(R.id.img_27).setOnClickListener(this);
			findViewById(R.id.img_29).setOnClickListener(this);
			findViewById(R.id.img_30).setOnClickListener(this);
			findViewById(R.id.img_31).setOnClickListener(this);
			findViewById(R.id.img_32).setOnClickListener(this);
			findViewById(R.id.img_33).setOnClickListener(this);
			findViewById(R.id.img_34).setOnClickListener(this);

			flashButton = (ImageButton) findViewById(R.id.btn_flashlight);
			continueButton = (ImageButton) findViewById(R.id.btn_gallary);

			// The initial icon matches continuousSelfieMode starting as false.
			continueButton.setImageResource(R.drawable.notcontinue);
			maskView = findViewById(R.id.fullscreen_mask_view);
			timerText = (TextView) findViewById(R.id.timer_counter_text_view);
			takePhotoButton = (ImageButton) findViewById(R.id.btn_take_photo);
			this.timerSeekBar = (SeekBar) findViewById(R.id.timer_seek_bar);
			this.timerMenuBar = (RelativeLayout) findViewById(R.id.timer_menu_bar);
	
			// GLSurfaceView needs the client version and config chooser set before setRenderer, so
			// this order must be kept. The processor's own renderer draws the preview, with 8 bits
			// per color channel and a 16-bit depth buffer.
			GPUImage processor = new GPUImage(this);
			this.imageProcessor = processor;

			GLSurfaceView surfaceView = (GLSurfaceView) findViewById(R.id.surfaceView);
			processor.surfaceType = 0;
			processor.glSurfaceView = surfaceView;
			processor.glSurfaceView.setEGLContextClientVersion(2);
			processor.glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			processor.glSurfaceView.getHolder().setFormat(PixelFormat.RGBA_8888);
			processor.glSurfaceView.setRenderer(processor.renderer);
			// RENDERMODE_WHEN_DIRTY draws only on request. The requestRender call produces the first
			// frame.
			processor.glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
			processor.glSurfaceView.requestRender();
			// cameraManager must exist before any CameraHolder call, because those calls go
			// through cameraManager.cameraApi.
			this.cameraManager = new CameraManager(this);
			this.cameraHolder = new CameraHolder();

			this.switchCameraButton = findViewById(R.id.btn_swicth_camera);

			this.switchCameraButton.setOnClickListener(this);
			// The switch button stays visible only when both camera ids 0 and 1 exist.
			if ((!this.cameraManager.cameraApi.hasCamera(1))
					|| (!this.cameraManager.cameraApi.hasCamera(0))) {
				this.switchCameraButton.setVisibility(View.GONE);
			}
			// This flash check is device-wide. openCamera and the flash button additionally
			// require cameraId 0.
			this.hasFlash = Boolean.valueOf(getPackageManager().hasSystemFeature("android.hardware.camera.flash"));

			// Every progress change, from a drag or from setProgress, is stored under the key read
			// by getCaptureTimeDelay. The number is shown while dragging and hidden on release.
			this.timerSeekBar.setOnSeekBarChangeListener(
					new SeekBar.OnSeekBarChangeListener() {
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

							timerText.setText("" + seekBar.getProgress());
							
							SharedPreferences prefs = PreferenceManager
									.getDefaultSharedPreferences(ActivityCamera.this);
							if (prefs != null) {
								prefs.edit().putInt("getCaptureTimeDelay", progress).commit();
							}
						}

						public void onStartTrackingTouch(SeekBar seekBar) {
							timerText.setText("" + seekBar.getProgress());
							timerText.setVisibility(View.VISIBLE);
						}

						public void onStopTrackingTouch(SeekBar seekBar) {
							timerText.setVisibility(View.GONE);
						}
					});
			return;
		}
	}

	/**
	 * Volume-down repeats the shutter button's logic, except that its autofocus callback calls
	 * takePhoto directly. Back finishes the activity. true is returned for every key, so no key,
	 * volume-up included, reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			try {
				if (this.timerMenuOpen) {
					try {
						this.captureTimer.cancel();
						this.maskView.setVisibility(View.GONE);
						this.timerText.setVisibility(View.GONE);
						this.takePhotoButton
								.setImageResource(R.drawable.capture);
					} catch (Exception e) {
						e.printStackTrace();
					}
					this.takePhotoButton.setImageResource(R.drawable.snooze);
					this.captureTimer = new CountDownTimer(
							800 * (getCaptureTimeDelay() + 3), 800) {
						public void onFinish() {

							ActivityCamera.this.timerText
									.setVisibility(View.GONE);
						}

						@SuppressLint({ "NewApi" })
						public void onTick(long millisUntilFinished) {
							long countValue = millisUntilFinished / 800;
							if (countValue == 2) {
								cancel();
								ActivityCamera.this.timerText
										.setVisibility(View.GONE);
								ActivityCamera.this.maskView
										.setVisibility(View.VISIBLE);
								ActivityCamera.this.captureAfterFocus();
							}
							countValue -= 2;
							if (countValue <= 0) {
								return;
							} else {

								ActivityCamera.this.timerText
										.setVisibility(View.VISIBLE);
								ActivityCamera.this.timerText
										.setText("" + countValue);
							}
						}
					}.start();
				} else {
					if (this.cameraHolder.camera.getParameters().getFocusMode()
							.equals("continuous-picture")) {

						takePhoto();
					} else {

						this.cameraHolder.camera.autoFocus(new Camera.AutoFocusCallback() {
							public void onAutoFocus(boolean success, Camera camera) {

								takePhoto();
							}
						});
					}
				}
			} catch (Exception e) {
			}

		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	/**
	 * The camera is released before the superclass call. The null check covers the screen set up
	 * without permission, and when camera is already null the exception is swallowed.
	 */
	public void onPause() {
		if (this.cameraHolder != null) {
			try {
				this.cameraHolder.camera.setPreviewCallback(null);
				this.cameraHolder.camera.release();
				this.cameraHolder.camera = null;
			}	catch (Exception e) {
			}
		}
	
		super.onPause();
	}

	/**
	 * Only the first result is checked, because onCreate requests the camera permission alone. An
	 * empty result, from an interrupted request, does nothing.
	 */
	@SuppressLint({ "NewApi" })
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (grantResults.length == 0) {
			return;
		}
		if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			// On denial a full-screen dialog offers two buttons, each handled by its listener
			// class with this activity and the dialog.
			final Dialog dialog = new Dialog(this,
					android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.permission_dialog);
			// ColorDrawable(0) is fully transparent, so only the layout's own views show.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.setCanceledOnTouchOutside(false);
			Button later = (Button) dialog.findViewById(R.id.later);
			Button now = (Button) dialog.findViewById(R.id.now);
			later.setOnClickListener(new CameraDismissListener(this, dialog));
			now.setOnClickListener(new CameraPermissionListener(this, dialog));

			dialog.show();
		} else {
			// On grant, recreate runs onCreate again, which now passes the permission check and
			// does the full setup.
			recreate();
		}
	}

	/**
	 * Reopens the camera saved in cameraId each time, paired with the release in onPause.
	 * openCamera's 500 ms sleep delays this method's return.
	 */
	public void onResume() {
		super.onResume();

		if (this.cameraHolder != null) {
			this.cameraHolder.openCamera(this.cameraId);
		}
	}
}
