// Stand-in for Play services' image manager, the owner of an image-load request.
package x2;

public class h_2 {
}
