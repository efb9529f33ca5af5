/*
 * Holds one row's coefficients in three parallel arrays. Each slot stores a key copied from
 * variable.c, a float value and the slot of the next node, so key order and slot order differ. a
 * sets a coefficient, b adds to one, k removes one, and f replaces one entry with a scaled copy of
 * another row. Inserting increments variable.m and calls variable.a(owner). Removing decrements
 * variable.m and calls variable.e(owner) when removeFromDefinition is true.
 */
package app.constraint.solver;

import java.util.Arrays;

import app.constraint.solver.b_2;
import app.constraint.solver.c_2;
import app.constraint.solver.i_2;

/**
 * Sparse row of coefficients, kept in parallel arrays as a linked list sorted by variable id.
 */
public class ArrayLinkedVariables implements b_2.a_2 {
    /**
     * Shared and mutable across every instance. b treats values strictly inside (-epsilon,
     * epsilon) as zero, so with 0.001, adding 0.0005 does nothing.
     */
    public static float epsilon = 0.001f;
    public final b_2 owner;
    public int size = 0; // number of entries in the list
    public int currentSize = 8; // length of arrays
    public i_2 candidate = null;
    /**
     * Slots that were never written hold 0, not -1. Only k writes -1, so the free-slot scans in a
     * and b find only slots that k freed.
     */
    public int[] arrayIndices = new int[currentSize];
    public int[] arrayNextIndices = new int[currentSize];
    public float[] arrayValues = new float[currentSize];
    /**
     * head is the first slot in key order, or -1 when the list is empty. tail is the last slot
     * handed out in sequence until full is set.
     */
    public int head = -1, tail = -1;
    /**
     * Set when sequential allocation reaches the end of the arrays; after that, inserts look for
     * freed slots instead of taking tail + 1.
     */
    public boolean full = false;
    public final c_2 cache;

    public ArrayLinkedVariables(b_2 owner, c_2 cache) {
        this.owner = owner;
        this.cache = cache;
    }
    /**
     * Sets the coefficient, replacing any old one. Only exactly 0 removes the entry, through
     * k(variable, true); even tiny nonzero values are stored.
     */
    @Override
    public final void a(i_2 variable, float value) {
        if (value == 0) {
            k(variable, true);
            return;
        }
        if (head == -1) {
            head = 0;
            arrayValues[0] = value;
            arrayIndices[0] = variable.c;
            arrayNextIndices[0] = -1;
            variable.m++;
            variable.a(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= arrayIndices.length) {
                    full = true;
                    tail = arrayIndices.length - 1;
                }
            }
            return;
        }
        // Finds an existing key and updates it in place; otherwise previous ends at the last
        // smaller key. Example: with keys 3 and 5 in slots 1 and 0, inserting 7 leaves previous at
        // 0, so the new slot is linked after slot 0.
        int current = head;
        int counter = 0;
        int previous = -1;
        while (current != -1) {
            if (counter >= size) {
                break;
            }
            if (arrayIndices[current] == variable.c) {
                arrayValues[current] = value;
                return;
            }
            if (arrayIndices[current] < variable.c) {
                previous = current;
            }
            current = arrayNextIndices[current];
            counter++;
        }
        // Chooses a free slot: tail + 1 while not full. When full, it uses tail only if k freed
        // that slot; otherwise it uses arrayIndices.length to mean none was found.
        int r = tail;
        if (full) {
            if (arrayIndices[tail] != -1) {
                r = arrayIndices.length;
            }
        } else {
            r = tail + 1;
        }
        // The sequential slots are used up but some slots are free, so this scans for a -1 key.
        if (r >=arrayIndices.length && size <arrayIndices.length) {
            for (int i = 0; i < arrayIndices.length; i++) {
                if (arrayIndices[i] == -1) {
                    r = i;
                    break;
                }
            }
        }
        // Doubles all three arrays and takes the first new slot; setting tail = r - 1 makes the
        // increment below land on r. Example: with keys in slots 0 to 7, the ninth key goes to
        // slot 8 of 16 and tail becomes 8.
        if (r >= arrayIndices.length) {
            r = arrayIndices.length;
            currentSize *= 2;
            full = false;

            tail = r - 1;

            arrayValues = Arrays.copyOf(arrayValues, currentSize);
            arrayIndices = Arrays.copyOf(arrayIndices, currentSize);
            arrayNextIndices = Arrays.copyOf(arrayNextIndices, currentSize);
        }
        arrayIndices[r] = variable.c;
        arrayValues[r] = value;
        if (previous != -1) {
            arrayNextIndices[r] = arrayNextIndices[previous];
            arrayNextIndices[previous] = r;
        } else {
            arrayNextIndices[r] = head;
            head = r;
        }
        variable.m++;
        variable.a(owner);
        size++;
        if (!full) {
            tail++;
        }
        if (size >=arrayIndices.length) {
            full = true;
        }
        if (tail >=arrayIndices.length) {
            full = true;
            tail = arrayIndices.length - 1;
        }
    }

    /**
     * Adds value to the stored coefficient, or inserts a new key the way a does. A sum that lands
     * inside the epsilon band becomes 0 and the entry is unlinked. Example: 0.5 plus -0.4995
     * leaves 0.0005, so the entry is removed.
     */
    @Override
    public void b(i_2 variable, float value, boolean removeFromDefinition) {
        if (value > -epsilon && value < epsilon) {
            return;
        }
        if (head == -1) {
            head = 0;
            arrayValues[0] = value;
            arrayIndices[0] = variable.c;
            arrayNextIndices[0] = -1;
            variable.m++;
            variable.a(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= arrayIndices.length) {
                    full = true;
                    tail = arrayIndices.length - 1;
                }
            }
        } else {
            int current = head;
            int counter = 0;
            int previous = -1;
            while (current != -1) {
                if (counter >= size) {
                    break;
                }
                if (arrayIndices[current] == variable.c) {
                    arrayValues[current] += value;
                    if (arrayValues[current] > -epsilon && arrayValues[current] < epsilon) {
                        arrayValues[current] = 0;
                    }
                    if (arrayValues[current] == 0) {
                        // previous is the true predecessor here because every earlier node in the
                        // sorted list has a smaller key.
                        if (current == head) {
                            head = arrayNextIndices[current];
                        } else {
                            arrayNextIndices[previous] = arrayNextIndices[current];
                        }
                        if (removeFromDefinition) {
                            variable.e(owner);
                        }
                        if (full) {
                            tail = current;
                        }
                        variable.m--;
                        size--;
                    }
                    return;
                }
                if (arrayIndices[current] < variable.c) {
                    previous = current;
                }
                current = arrayNextIndices[current];
                counter++;
            }
            // Slot choice and growth match a, except that size reaching the array length does not
            // set full here.
            int r = tail;
            if (full) {
                if (arrayIndices[tail] != -1) {
                    r = arrayIndices.length;
                }
            } else {
                r = tail + 1;
            }
            if (r >=arrayIndices.length && size <arrayIndices.length) {
                for (int i = 0; i < arrayIndices.length; i++) {
                    if (arrayIndices[i] == -1) {
                        r = i;
                        break;
                    }
                }
            }
            if (r >= arrayIndices.length) {
                r = arrayIndices.length;
                currentSize *= 2;
                full = false;

                tail = r - 1;

                arrayValues = Arrays.copyOf(arrayValues, currentSize);
                arrayIndices = Arrays.copyOf(arrayIndices, currentSize);
                arrayNextIndices = Arrays.copyOf(arrayNextIndices, currentSize);
            }
            arrayIndices[r] = variable.c;
            arrayValues[r] = value;
            if (previous != -1) {
                arrayNextIndices[r] = arrayNextIndices[previous];
                arrayNextIndices[previous] = r;
            } else {
                arrayNextIndices[r] = head;
                head = r;
            }
            variable.m++;
            variable.a(owner);
            size++;
            if (!full) {
                tail++;
            }
            if (tail >=arrayIndices.length) {
                full = true;
                tail = arrayIndices.length - 1;
            }
        }
    }

    /**
     * Looks up a key; like every walk here, it stops after size nodes or at -1.
     */
    @Override
    public boolean c(i_2 variable) {
        int current = head;
        int counter = 0;

        while (current != -1) {
            if (counter >= size) {
                break;
            }
            if (arrayIndices[current] == variable.c) {
                return true;
            }
            current = arrayNextIndices[current];
            counter++;
        }
        return false;
    }

    /**
     * Calls e(owner) on each live entry's variable, then empties the list by resetting head, tail,
     * full and size. The array contents remain but can no longer be reached.
     */
    @Override
    public final void clear() {
        int current = head;
        int counter = 0;
        while (current != -1) {
            if (counter >= size) {
                break;
            }
            i_2 v = cache.d[arrayIndices[current]];
            if (v != null) {
                v.e(owner);
            }
            current = arrayNextIndices[current];
            counter++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * index counts positions in key order, not slots. Each call walks from head, so visiting every
     * position this way takes quadratic time.
     */
    @Override
    public i_2 d(int index) {
        int counter = 0;
        int current = head;
        while (current != -1) {
            if (counter >= size) {
                break;
            }
            if (counter == index) {
                return cache.d[arrayIndices[current]];
            }
            current = arrayNextIndices[current];
            counter++;
        }
        return null;
    }

    @Override
    public void e() {
        int current = head;
        int counter = 0;

        while (current != -1) {
            if (counter >= size) {
                break;
            }
            arrayValues[current] *= -1;
            current = arrayNextIndices[current];
            counter++;
        }
    }

    /**
     * Replaces the entry for row.a with row.e scaled by that entry's coefficient, and returns the
     * coefficient. Example: holding x:2, with row.a = x and row.e holding y:3 and z:-1, this adds
     * y:6 and z:-2 and returns 2. When row.a is absent, the factor is 0 and b ignores every
     * product.
     */
    @Override
    public float f(b_2 row, boolean removeFromDefinition) {
        float value = g(row.a);
        k(row.a, removeFromDefinition);
        b_2.a_2 rowVariables = row.e;
        for (int i = 0, count = rowVariables.h(); i < count; i++) {
            i_2 v = rowVariables.d(i);
            float amount = rowVariables.g(v);
            b(v, amount * value, removeFromDefinition);
        }
        return value;
    }

    /**
     * Absent keys read as 0, so a missing entry and a zero one look the same to callers.
     */
    @Override
    public final float g(i_2 variable) {
        int current = head;
        int counter = 0;

        while (current != -1) {
            if (counter >= size) {
                break;
            }
            if (arrayIndices[current] == variable.c) {
                return arrayValues[current];
            }
            current = arrayNextIndices[current];
            counter++;
        }
        return 0;
    }

    @Override
    public int h() {
        return size;
    }

    /**
     * Returns the coefficient at the same key-order position that d(index) uses, or 0 past the
     * end.
     */
    @Override
    public float i(int index) {
        int counter = 0;
        int current = head;
        while (current != -1) {
            if (counter >= size) {
                break;
            }
            if (counter == index) {
                return arrayValues[current];
            }
            current = arrayNextIndices[current];
            counter++;
        }
        return 0;
    }

    /**
     * Divides each coefficient in place; an amount of 0 gives infinities or NaN under float rules.
     */
    @Override
    public void j(float amount) {
        int current = head;
        int counter = 0;

        while (current != -1) {
            if (counter >= size) {
                break;
            }
            arrayValues[current] /= amount;
            current = arrayNextIndices[current];
            counter++;
        }
    }

    /**
     * Unlinks v and returns its old coefficient, or 0 if v is absent. The slot's key becomes -1 so
     * it can be reused, and when full is set, tail points at it so the next insert takes it
     * without a scan.
     */
    @Override
    public final float k(i_2 v, boolean removeFromDefinition) {
        // candidate is cleared whether or not v is in the list.
        if (candidate == v) {
            candidate = null;
        }
        if (head == -1) {
            return 0;
        }
        int counter = 0;
        int current = head;
        int previous = -1;

        while (current != -1) {
            if (counter >= size) {
                break;
            }
            if (arrayIndices[current] == v.c) {
                if (current == head) {
                    head = arrayNextIndices[current];
                } else {
                    arrayNextIndices[previous] = arrayNextIndices[current];
                }
                if (removeFromDefinition) {
                    v.e(owner);
                }
                v.m--;
                size--;
                arrayIndices[current] = -1;
                if (full) {
                    tail = current;
                }
                return arrayValues[current];
            }
            previous = current;
            current = arrayNextIndices[current];
            counter++;
        }
        return 0;
    }

    /**
     * Lists the entries in key order as " -> value : variable".
     */
    @Override
    public String toString() {
        String str = "";
        int counter = 0;
        int current = head;
        while (current != -1) {
            if (counter >= size) {
                break;
            }
            str += " -> ";
            str += arrayValues[current] + " : " + cache.d[arrayIndices[current]];
            current = arrayNextIndices[current];
            counter++;
        }
        return str;
    }
}
