/*
 * Builds a FlatBuffers table of 20 vehicle-state fields in one call. Each add helper writes one
 * value into its fixed slot with a zero default, and endTable closes the object and returns its
 * offset.
 */
package unnamed;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public abstract class VehicleStateTable extends Table {
   // 写入全部 20 个字段并返回表的偏移量
   public static int createVehicleState(FlatBufferBuilder builder,      int engId, double engPower,     double vsrPwr, double engRPM, float icont,
                                       long latchOff, double bdgt,      double bdgt2,     double gp,     int iCoG,      int vsCon, int vehBat,
                                        double aclPedPos,               double brkPedPos, long eDteCps, long eBatCn,    double fSponSpd, int lvlPost,
                                        int vsTransT,                   double vsRPM) {
     
     // Must not be called while another object is open in the same builder; iCoG must be the
     // offset of an object finished earlier in this builder.
     builder.startObject(20);
     
     // All 8-byte doubles and longs are added before the 4-byte values, which keeps alignment
     // padding small. The add order changes only the layout, not the slot a value is read from.
     addDoubleSlot19(builder,  vsRPM);
     addDoubleSlot16(builder,  fSponSpd);
     addLongSlot15(builder, eBatCn);
     addLongSlot14(builder, eDteCps);
     addDoubleSlot13(builder, brkPedPos);
     addDoubleSlot12(builder, aclPedPos);
     addDoubleSlot8(builder, gp);
     addDoubleSlot7(builder, bdgt2);
     addDoubleSlot6(builder, bdgt);
     addLongSlot5(builder, latchOff);
     addDoubleSlot3(builder, engRPM);
     addDoubleSlot2(builder, vsrPwr);
     addDoubleSlot1(builder, engPower);
     addIntSlot18(builder, vsTransT);
     addIntSlot17(builder, lvlPost);
     addIntSlot11(builder, vehBat);
     addIntSlot10(builder, vsCon);
     // Uses addOffset rather than addInt: the value is stored as a reference relative to its own
     // position, not as a plain number.
     addOffsetSlot9(builder, iCoG);
     addFloatSlot4(builder, icont);
      addIntSlot0(builder, engId);
     
     return endTable(builder);
   }

   public static void addDoubleSlot2(FlatBufferBuilder builder, double vsrPwr) {
      // As with every helper here, a value equal to its 0 default is omitted by the builder unless
      // default forcing is on, and readers then get 0 back.
      builder.addDouble(2, vsrPwr, 0.0);
   }

   public static void addDoubleSlot3(FlatBufferBuilder builder, double engRPM) {
      builder.addDouble(3, engRPM, 0.0);
   }

   public static void addDoubleSlot6(FlatBufferBuilder builder, double bdgt) {
      builder.addDouble(6, bdgt, 0.0);
   }

   public static void addDoubleSlot7(FlatBufferBuilder builder, double bdgt2) {
      builder.addDouble(7, bdgt2, 0.0);
   }

   public static void addDoubleSlot8(FlatBufferBuilder builder, double gp) {
      builder.addDouble(8, gp, 0.0);
   }

   public static void addDoubleSlot12(FlatBufferBuilder builder, double aclPedPos) {
      builder.addDouble(12, aclPedPos, 0.0);
   }

   public static void addDoubleSlot13(FlatBufferBuilder builder, double brkPedPos) {
      builder.addDouble(13, brkPedPos, 0.0);
   }

   public static void addDoubleSlot16(FlatBufferBuilder builder, double fSponSpd) {
      builder.addDouble(16, fSponSpd, 0.0);
   }

   public static void addDoubleSlot19(FlatBufferBuilder builder, double vsRPM) {
      builder.addDouble(19, vsRPM, 0.0);
   }

   public static void addOffsetSlot9(FlatBufferBuilder builder, int iCoG) {
      // A 0 offset counts as absent, so the slot is left out of the table.
      builder.addOffset(9, iCoG, 0);
   }

   public static void addIntSlot10(FlatBufferBuilder builder, int vsCon) {
      builder.addInt(10, vsCon, 0);
   }

   public static void addIntSlot11(FlatBufferBuilder builder, int vehBat) {
      builder.addInt(11, vehBat, 0);
   }

   public static void addIntSlot17(FlatBufferBuilder builder, int lvlPost) {
      builder.addInt(17, lvlPost, 0);
   }

   public static void addIntSlot18(FlatBufferBuilder builder, int vsTransT) {
      builder.addInt(18, vsTransT, 0);
   }

   public static void addLongSlot14(FlatBufferBuilder builder, long eDteCps) {
      builder.addLong(14, eDteCps, 0);
   }

   public static void addLongSlot15(FlatBufferBuilder builder, long eBatCn) {
      builder.addLong(15, eBatCn, 0);
   }

   public static void addIntSlot0(FlatBufferBuilder builder, int engId) {
      builder.addInt(0, engId, 0);
   }

   public static void addDoubleSlot1(FlatBufferBuilder builder, double engPower) {
      builder.addDouble(1, engPower, 0.0);
   }

   public static void addFloatSlot4(FlatBufferBuilder builder, float icont) {
      builder.addFloat(4, icont, 0.0);
   }

   public static void addLongSlot5(FlatBufferBuilder builder, long latchOff) {
      builder.addLong(5, latchOff, 0);
   }

   public static int endTable(FlatBufferBuilder builder) {
      // The returned offset is what a parent table or the finish call uses to refer to this table.
      return builder.endObject();
   }
}
