/*
 * Four rotation states for an image: none, 90, 180 and 270 degrees.
 */
package image.rotation;

public enum RotationAngle
{
	NORMAL,
	ROTATION_90,
	ROTATION_180,
	ROTATION_270
}
