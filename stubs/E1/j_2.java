// Stand-in for the Play Billing library's ConsumeParams (b = purchase token).
package E1;

public class j_2 {
    public String b;

    public j_2(int kind) {
    }
}
