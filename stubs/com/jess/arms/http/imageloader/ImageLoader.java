// Stand-in for MVPArms (com.jess.arms): ImageLoader. The app only injects it and never loads
// an image through it (screens use Glide directly), so it has no members.
package com.jess.arms.http.imageloader;

public final class ImageLoader {
}
