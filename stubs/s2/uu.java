// Stand-in for AdMob's settings configuration parcel.
package s2;

public class uu {
}
