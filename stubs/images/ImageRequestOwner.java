// Stand-in for Play services' image manager, the owner of an image-load request.
package images;

public class ImageRequestOwner {
}
