package app.sensor;

public final class Triple2<A, B, C> {
    public static char[] keyTable;
    public final A first;
    public final B second;
    public final C third;

    public Triple2(A a, B b, C c) {
        this.first = a;
        this.second = b;
        this.third = c;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Triple2)) {
            return false;
        }
        Triple2 that = (Triple2) obj;
        if (that.first.equals(this.first) && that.second.equals(this.second) && that.third.equals(this.third)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = this.first == null ? 0 : this.first.hashCode();
        result ^= this.second == null ? 0 : this.second.hashCode();
        return result ^ (this.third != null ? this.third.hashCode() : 0);
    }

    public static String xorDecode(String s) {
        if (Triple2.keyTable == null) {
            Triple2.keyTable = new char[32767];
            char c = '\u0003';
            for (int i = 0; i < Triple2.keyTable.length; i++) {
                c = (char) ((c + ((char) (i ^ c)) + 103) % 63);
                Triple2.keyTable[i] = c;
            }
        }
        char[] charArray = new char[s.length()];
        char[] toCharArray = s.toCharArray();
        int i2 = 0;
        while (i2 < s.length()) {
            charArray[i2] += toCharArray[i2] ^ Triple2.keyTable[i2];
            i2++;
        }
        return new String(charArray);
    }
}
