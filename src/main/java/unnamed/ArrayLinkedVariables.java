/*
 * Stores one row's sparse coefficients as a singly linked list threaded through three parallel
 * arrays. variableIds and values hold each entry, nextIndices holds the slot of the following
 * entry, and head names the first slot. Each insertion goes after the last entry with a smaller
 * id, so a walk from head visits entries in ascending id order. Slots come from advancing tail
 * until the arrays fill, then from slots marked -1 by removals, and the arrays double when none is
 * free. Each add or remove also adjusts the variable's usageInRowCount and, where asked, its link
 * to the owning row.
 */
package unnamed;

import java.util.Arrays;

public class ArrayLinkedVariables implements ArrayRow.RowVariables {
    /**
     * Magnitude below which a coefficient counts as zero: addVariable ignores incoming values in
     * (-0.001, 0.001) and deletes an entry whose new sum falls into that band.
     */
    public static float epsilon = 0.001f;
    public final ArrayRow row;
    /**
     * Set once tail reaches the last array slot; from then on free slots are found through -1 ids
     * instead of by advancing tail.
     */
    public boolean full = false;
    /**
     * Slot of the first entry in id order, or -1 when the list is empty.
     */
    public int head = -1;
    /**
     * nextIndices[i] is the slot after slot i in the chain, and -1 marks the end.
     */
    public int[] nextIndices;
    public int size = 0;
    public SolverVariable lastVariable = null;
    /**
     * Variable id stored in each slot; -1 marks a slot freed by a removal.
     */
    public int[] variableIds = null;
    public float[] values;
    /**
     * Length the arrays are grown to; doubled each time no free slot remains.
     */
    public int capacity = 8;
    /**
     * Highest slot handed out so far while not full, or the most recently freed slot once full; -1
     * before any insert.
     */
    public int tail = -1;
    /**
     * Its channels array is indexed by variable id and turns stored ids back into SolverVariable
     * objects.
     */
    public final ChannelBuffers cache;

    /**
     * Starts with room for eight entries; the given row is the one variables are linked to and
     * unlinked from.
     */
    public ArrayLinkedVariables(ArrayRow arrayRow, ChannelBuffers cache) {
        this.capacity = 8;
        this.variableIds = new int[this.capacity];
        this.nextIndices = new int[this.capacity];
        this.values = new float[this.capacity];
        this.row = arrayRow;
        this.cache = cache;
    }

    @Override // unnamed.ArrayRow.RowVariables
    public float valueAt(int index) {
        // Returns the coefficient at a position in id order by walking from head; a position at or
        // beyond size gives 0.
        int current = this.head;
        int counter = 0;

        // The counter bound stops every walk after size entries, whatever the chain links say.
        while (current != -1 && counter < this.size) {
            if (counter == index) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            ++counter;
        }
        return 0.0f;
    }

    @Override // unnamed.ArrayRow.RowVariables
    public final float getValueOf(SolverVariable solverVariable) {
        // Linear search by id; an absent variable reads as 0, the same as a zero coefficient.
        int current = this.head;
        int counter = 0;

        while (current != -1 && counter < this.size) {
            if (this.variableIds[current] == solverVariable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            ++counter;
        }
        return 0.0f;
    }

    @Override // unnamed.ArrayRow.RowVariables
    public boolean hasVariable(SolverVariable solverVariable) {
        // Linear search by id; an empty list answers false without walking.
        int current = this.head;
        if (current == -1) {
            return false;
        }
        int counter = 0;
        while (current != -1 && counter < this.size) {
            if (this.variableIds[current] == solverVariable.id) {
                return true;
            }
            current = this.nextIndices[current];
            ++counter;
        }
        return false;
    }

    @Override // unnamed.ArrayRow.RowVariables
    public final void clear() {
        // Detaches each variable that cache.channels still resolves from the row, then empties the
        // list by resetting head, tail, full and size. The arrays keep their contents, and tail -1
        // makes the next insert start again from slot 0.
        int current = this.head;
        int counter = 0;

        while (current != -1 && counter < this.size) {
            SolverVariable solverVariable = this.cache.channels[this.variableIds[current]];
            if (solverVariable != null) {
                solverVariable.removeFromRow(this.row);
            }
            current = this.nextIndices[current];
            ++counter;
        }
        this.head = -1;
        this.tail = -1;
        this.full = false;
        this.size = 0;
    }

    @Override // unnamed.ArrayRow.RowVariables
    public int getSize() {
        return this.size;
    }

    @Override // unnamed.ArrayRow.RowVariables
    public final float removeVariable(SolverVariable solverVariable, boolean removeFromRow) {
        // Unlinks the variable's entry and returns its coefficient, or 0 if it is absent.
        // usageInRowCount drops whether or not removeFromRow is set; the flag only controls the
        // call that detaches the variable from the row.
        if (this.lastVariable == solverVariable) {
            this.lastVariable = null;
        }
        int current = this.head;
        if (current == -1) {
            return 0.0f;
        }
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < this.size) {
            if (this.variableIds[current] == solverVariable.id) {
                // Removing the first entry moves head; otherwise the predecessor is relinked past
                // the removed slot.
                if (current == this.head) {
                    this.head = this.nextIndices[current];
                } else {
                    int[] next = this.nextIndices;
                    next[previous] = next[current];
                }
                if (removeFromRow) {
                    solverVariable.removeFromRow(this.row);
                }
                solverVariable.usageInRowCount--;
                --this.size;
                // Marks the slot free; once the arrays are full, pointing tail at it lets the next
                // insert reuse it without a scan.
                this.variableIds[current] = -1;
                if (this.full) {
                    this.tail = current;
                }
                return this.values[current];
            }
            previous = current;
            current = this.nextIndices[current];
            ++counter;
        }
        return 0.0f;
    }

    @Override // unnamed.ArrayRow.RowVariables
    public SolverVariable getVariableAt(int index) {
        // Walks to the given position and maps its id through cache.channels; an out-of-range
        // position gives null.
        int current = this.head;
        int counter = 0;

        while (current != -1 && counter < this.size) {
            if (counter == index) {
                return this.cache.channels[this.variableIds[current]];
            }
            current = this.nextIndices[current];
            ++counter;
        }
        return null;
    }

    @Override // unnamed.ArrayRow.RowVariables
    public void addVariable(SolverVariable solverVariable, float value, boolean removeFromRow) {
        if (value > -epsilon && value < epsilon) {
            return;
        }
        int current = this.head;
        // With an empty list the entry always goes into slot 0, as both head and end of the chain.
        if (current == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = solverVariable.id;
            this.nextIndices[0] = -1;
            solverVariable.usageInRowCount++;

            solverVariable.addToRow(this.row);

            ++this.size;
            if (!this.full) {
                ++this.tail;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
            return;
        }
        int counter = 0;
        int previous = -1;
        // Besides looking for a match, the walk leaves in previous the last entry with a smaller
        // id, the insertion point that keeps the chain sorted.
        for (; current != -1 && counter < this.size; current = this.nextIndices[current], ++counter) {
            int id = this.variableIds[current];
            if (id == solverVariable.id) {
                float newValue = this.values[current] + value;
                if (newValue > -epsilon && newValue < epsilon) {
                    newValue = 0.0f;
                }
                this.values[current] = newValue;
                if (newValue == 0.0f) {
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        int[] next = this.nextIndices;
                        next[previous] = next[current];
                    }
                    if (removeFromRow) {
                        solverVariable.removeFromRow(this.row);
                    }
                    if (this.full) {
                        this.tail = current;
                    }
                    solverVariable.usageInRowCount--;
                    --this.size;
                }
                return;
            }
            if (id < solverVariable.id) {
                previous = current;
            }
        }
        // find a free slot: after the tail, or any cleared entry once the array was filled
        int available = this.tail;
        // Once full, tail holds a reusable slot only if its id is -1; otherwise available is
        // pushed past the end so the scan or the growth below takes over.
        if (this.full) {
            if (this.variableIds[available] != -1) {
                available = this.variableIds.length;
            }
        } else {
            ++available;
        }
        // The scan for a -1 id runs only when fewer entries than array slots prove that a freed
        // slot exists.
        if (available >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int index = 0; index < this.variableIds.length; ++index) {
                if (this.variableIds[index] == -1) {
                    available = index;
                    break;
                }
            }
        }
        // No free slot: the arrays double and the entry takes the first new slot. With eight slots
        // in use, available becomes 8, capacity 16 and tail 7, which the increment below moves to
        // 8.
        if (available >= this.variableIds.length) {
            available = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = available - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[available] = solverVariable.id;
        this.values[available] = value;
        // Links the entry after previous, or makes it the new head when every existing id is
        // larger.
        if (previous != -1) {
            int[] next = this.nextIndices;
            next[available] = next[previous];
            next[previous] = available;
        } else {
            this.nextIndices[available] = this.head;
            this.head = available;
        }
        solverVariable.usageInRowCount++;
        solverVariable.addToRow(this.row);
        ++this.size;
        if (!this.full) {
            ++this.tail;
        }
        // Keeps tail inside the arrays and switches to freed-slot reuse once the last slot is
        // taken.
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    @Override // unnamed.ArrayRow.RowVariables
    public float updateFromRow(ArrayRow row, boolean removeFromRow) {
        float value = getValueOf(row.variable);
        removeVariable(row.variable, removeFromRow);
        ArrayRow.RowVariables variables = row.variables;
        int size = variables.getSize();
        for (int i = 0; i < size; i++) {
            SolverVariable variable = variables.getVariableAt(i);
            addVariable(variable, variables.getValueOf(variable) * value, removeFromRow);
        }
        return value;
    }
    @Override // unnamed.ArrayRow.RowVariables
    public void divideAll(float divisor) {
        int current = this.head;
        int counter = 0;

        while (current != -1 && counter < this.size) {
            this.values[current] = this.values[current] / divisor;
            current = this.nextIndices[current];
            ++counter;
        }
    }
    @Override // unnamed.ArrayRow.RowVariables
    public final void setVariable(SolverVariable solverVariable, float value) {
        if (value == 0.0f) {
            removeVariable(solverVariable, true);
            return;
        }
        int current = this.head;
        if (current == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = solverVariable.id;
            this.nextIndices[0] = -1;
            solverVariable.usageInRowCount++;

            solverVariable.addToRow(this.row);

            ++this.size;
            if (!this.full) {
                ++this.tail;
                if (this.tail >= this.variableIds.length) {
                    this.full = true;
                    this.tail = this.variableIds.length - 1;
                }
            }
            return;
        }
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < this.size) {
            if (this.variableIds[current] == solverVariable.id) {
                this.values[current] = value;
                return;
            }
            if (this.variableIds[current] < solverVariable.id) {
                previous = current;
            }
            current = this.nextIndices[current];
            ++counter;
        }
        // find a free slot: after the tail, or any cleared entry once the array was filled
        int available = this.tail;
        if (this.full) {
            if (this.variableIds[available] != -1) {
                available = this.variableIds.length;
            }
        } else {
            ++available;
        }
        if (available >= this.variableIds.length && this.size < this.variableIds.length) {
            for (int index = 0; index < this.variableIds.length; ++index) {
                if (this.variableIds[index] == -1) {
                    available = index;
                    break;
                }
            }
        }
        if (available >= this.variableIds.length) {
            available = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.tail = available - 1;
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }
        this.variableIds[available] = solverVariable.id;
        this.values[available] = value;
        if (previous != -1) {
            int[] next = this.nextIndices;
            next[available] = next[previous];
            next[previous] = available;
        } else {
            this.nextIndices[available] = this.head;
            this.head = available;
        }
        solverVariable.usageInRowCount++;

        solverVariable.addToRow(this.row);

        ++this.size;
        if (!this.full) {
            ++this.tail;
        }
        // Also marks the list full when the entry count reaches the array length, even if tail has
        // not reached the last slot.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }
        if (this.tail >= this.variableIds.length) {
            this.full = true;
            this.tail = this.variableIds.length - 1;
        }
    }

    @Override // unnamed.ArrayRow.RowVariables
    public void negateAll() {
        int current = this.head;
        int counter = 0;

        while (current != -1 && counter < this.size) {
            this.values[current] = this.values[current] * -1.0f;
            current = this.nextIndices[current];
            ++counter;
        }
    }

    @Override
    public String toString() {
        int current = this.head;
        String string = "";
        int counter = 0;

        while (current != -1 && counter < this.size) {
            String withArrow = string + " -> ";
            String withValue = withArrow + this.values[current] + " : ";
            StringBuilder builder = new StringBuilder();
            builder.append(withValue);
            builder.append(this.cache.channels[this.variableIds[current]]);
            string = builder.toString();
            current = this.nextIndices[current];
            ++counter;
        }
        return string;
    }
}
