package unnamed;

/**
 * Resize mode that AppUtils.buildImageUrl appends to an image URL: THUMB crops to the size,
 * SCALED fits within it, DEFAULT keeps the plain scaled form.
 */
public enum ImageUrlOption {
    THUMB, SCALED, DEFAULT
}
