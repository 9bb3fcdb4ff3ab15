// Stand-in holder for the more-apps feed lists: icon URLs (a_5) and their package names (b_4), index for index.
package b.c.b.a.e.a;

import java.util.ArrayList;

public class pg2 {
    public static ArrayList<String> a_5 = new ArrayList<>();
    public static ArrayList<String> b_4 = new ArrayList<>();
}
