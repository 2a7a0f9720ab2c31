// Stand-in for AdMob's load error.
package l1;

public class j_2 {
}
