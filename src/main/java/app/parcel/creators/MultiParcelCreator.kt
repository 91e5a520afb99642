/*
 * Rebuilds one of many record types from an Android Parcel, with the type chosen once by the
 * integer given to the creator when it is built. Most types are read as tagged objects.
 * SafeParcelReader finds where the object ends, a loop reads each field header and acts on the
 * field number, unknown numbers are skipped, and a final check confirms that reading stopped at
 * that end. A few types instead read a bare string or int and pass it to a parse or lookup method,
 * and one reads a plain string map. newArray uses the same numbering, so both methods must change
 * together when a type is added or renumbered.
 */
package app.parcel.creators

import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import com.google.android.gms.fido.common.Transport
import r7.StringMapRecord
import r8.AttachmentRecord
import r8.BindingRecord
import r8.ConfigRecord
import r8.DescriptorRecord
import r8.MediaRecord
import s9.ByteWrapper
import x9.SafeParcelReader

/**
 * Each instance is bound to one record type by type. The values 0 through 28 select specific
 * records, and every other value, negative ones included, falls through to MediaRecord. Because
 * type is a JvmField, Java callers read it as a plain field rather than through a getter.
 */
class MultiParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

    /**
     * Reads one record starting at the parcel's current position. For tagged types, a field that
     * appears twice keeps its last value. A field that never appears keeps its starting default
     * (false, 0 or null), so for non-nullable kinds an absent field cannot be told apart from one
     * holding the default.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                // Type 0 is a bare string, not a tagged object, so no header or end check is
                // involved.
                val string = parcel.readString()
                // A parse failure is rethrown as a RuntimeException that carries the original
                // exception as its cause, so callers only see an unchecked failure from
                // createFromParcel.
                try { TokenValue.parse(string) } catch (e: ParseFailureException) { throw RuntimeException(e) }
            }
            1 -> {
                // validateObjectHeader reads the object header and returns the absolute position
                // where the object's fields end, and every later read in this branch is bounded by
                // that value.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var flag = false
                // Each pass must consume exactly one whole field, either by reading it or by
                // skipping it; otherwise the next readInt would land inside a field body instead
                // of on a header.
                while (parcel.dataPosition() < outerEnd) {
                    // Each field starts with an int header. Converting it to Char keeps only its
                    // low 16 bits, and those alone are compared with the field numbers, so the
                    // upper bits never affect which branch runs.
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0001' -> { flag = SafeParcelReader.readBoolean(parcel, value) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                // Checks that the loop stopped exactly at outerEnd before a record is built from
                // the values read.
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                // Field 1 holds the only flag; when it is missing the record gets false.
                BooleanFlagRecord(flag)
            }
            2 -> {
                // Type 2 carries one long in field 1, which defaults to 0L when absent.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var value = 0L
                while (parcel.dataPosition() < outerEnd) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> { value = SafeParcelReader.readLong(parcel, tag) }
                        else -> SafeParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                LongValueRecord(value)
            }
            3 -> {
                // Type 3 has the same layout as type 1, one boolean in field 1, but builds a
                // FlagValueRecord.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var flag = false
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0001' -> { flag = SafeParcelReader.readBoolean(parcel, value) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                FlagValueRecord(flag)
            }
            4 -> {
                // Type 4 is also a single boolean in field 1 and builds an EnabledFlagRecord.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var flag = false
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0001' -> { flag = SafeParcelReader.readBoolean(parcel, value) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                EnabledFlagRecord(flag)
            }
            5 -> {
                // Type 5 reads one nullable string from field 1 and stays null when the field is
                // missing.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var value: String? = null
                while (parcel.dataPosition() < outerEnd) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> { value = SafeParcelReader.createString(parcel, tag) }
                        else -> SafeParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                StringValueHolder(value)
            }
            6 -> {
                // Type 6 has byte arrays in fields 1 to 3 and an int in field 4. The arrays fill
                // the first three constructor slots and the int comes last, defaulting to 0.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var field13: Int = 0
                var field10: ByteArray? = null
                var field11: ByteArray? = null
                var field12: ByteArray? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0001' -> { field10 = SafeParcelReader.createByteArray(parcel, value) }
                        '\u0002' -> { field11 = SafeParcelReader.createByteArray(parcel, value) }
                        '\u0003' -> { field12 = SafeParcelReader.createByteArray(parcel, value) }
                        '\u0004' -> { field13 = SafeParcelReader.readInt(parcel, value) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                // Each present array is wrapped together with its own length, so a 16-byte array
                // becomes wrap(16, array). A missing array stays null rather than becoming an
                // empty wrapper.
                ByteBlobPair(if (field10 == null) null else ByteWrapper.wrap(field10.size, field10), if (field11 == null) null else ByteWrapper.wrap(field11.size, field11), if (field12 == null) null else ByteWrapper.wrap(field12.size, field12), field13)
            }
            7 -> {
                // Type 7 holds an array of byte arrays in field 1, read by hand instead of through
                // a SafeParcelReader helper.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var horizontalLine: Array<ByteArray?>? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0001' -> {
                            // readSize gives the byte length of field 1's body, and dstLocal3
                            // records the position right after it so that the field's end can be
                            // computed as start plus size.
                            val value1 = SafeParcelReader.readSize(parcel, value)
                            val dstLocal3 = parcel.dataPosition()
                            if (value1 != 0) {
                                // The body is a count followed by that many byte arrays read with
                                // Parcel.createByteArray. Each of these can itself come back null.
                                val readInt = parcel.readInt()
                                // A negative count makes arrayOfNulls throw
                                // NegativeArraySizeException. A count of 0 yields an empty,
                                // non-null array.
                                val outputLines = arrayOfNulls<ByteArray>(readInt)
                                for (j in 0 until readInt) {
                                    outputLines[j] = parcel.createByteArray()
                                }
                                // Jumping to start plus size, rather than relying on what the
                                // element reads consumed, keeps the outer loop on the next header.
                                // For example, a 40-byte body starting at 100 puts the next header
                                // read at 140.
                                parcel.setDataPosition(dstLocal3 + value1)
                                horizontalLine = outputLines
                            } else {
                                // an empty field stands for a null array
                                horizontalLine = null
                            }
                        }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                ByteArrayList(horizontalLine)
            }
            8 -> {
                // Type 8 numbers its fields from 2 to 14. A field 1 header, if one is present, is
                // skipped like any unknown number.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var field10: TripleStringRecord? = null
                var field11: BlobStringRecord? = null
                var field12: ByteArray? = null
                var field13: List<StringIntegerRecord>? = null
                var field21: Double? = null
                var field22: List<ListBlobRecord>? = null
                var currentPlaceholder: NamedFlagRecord? = null
                var fieldYA: Int? = null
                var fieldXA: TwoStringRecord? = null
                var arabicOutput: String? = null
                var arabicIndicOutput: CompositeRecord? = null
                var arabicIndicMax: String? = null
                var parseBlock: ResultReceiver? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0002' -> { field10 = SafeParcelReader.createParcelable(parcel, value, TripleStringRecord.CREATOR) }
                        '\u0003' -> { field11 = SafeParcelReader.createParcelable(parcel, value, BlobStringRecord.CREATOR) }
                        '\u0004' -> { field12 = SafeParcelReader.createByteArray(parcel, value) }
                        '\u0005' -> { field13 = SafeParcelReader.createTypedList(parcel, value, StringIntegerRecord.CREATOR) }
                        '\u0006' -> {
                            // Field 6 is a nullable double. A zero-length field gives null;
                            // otherwise checkSize is given 8, the byte width of a double, before
                            // the value is read.
                            val value1 = SafeParcelReader.readSize(parcel, value)
                            if (value1 != 0) {
                              SafeParcelReader.checkSize(parcel, value1, 8)
                              field21 = parcel.readDouble()
                            } else {
                              field21 = null
                            }
                        }
                        '\u0007' -> { field22 = SafeParcelReader.createTypedList(parcel, value, ListBlobRecord.CREATOR) }
                        '\b' -> { currentPlaceholder = SafeParcelReader.createParcelable(parcel, value, NamedFlagRecord.CREATOR) }
                        '\t' -> { fieldYA = SafeParcelReader.readIntegerObject(parcel, value) }
                        '\n' -> { fieldXA = SafeParcelReader.createParcelable(parcel, value, TwoStringRecord.CREATOR) }
                        '\u000b' -> { arabicOutput = SafeParcelReader.createString(parcel, value) }
                        '\u000c' -> { arabicIndicOutput = SafeParcelReader.createParcelable(parcel, value, CompositeRecord.CREATOR) }
                        '\r' -> { arabicIndicMax = SafeParcelReader.createString(parcel, value) }
                        '\u000e' -> { parseBlock = SafeParcelReader.createParcelable(parcel, value, ResultReceiver.CREATOR) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                // The arguments follow field numbers 2 through 14 in ascending order, so a new
                // field must be placed in both the loop and this call at matching positions.
                CompositeMessage(field10, field11, field12, field13, field21, field22, currentPlaceholder, fieldYA, fieldXA, arabicOutput, arabicIndicOutput, arabicIndicMax, parseBlock)
            }
            9 -> {
                // Type 9 reads a string, a byte array and a typed list of FIDO Transport values
                // from fields 2 to 4. Every one of them stays null when absent.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var field10: String? = null
                var field11: ByteArray? = null
                var field12: List<*>? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0002' -> { field10 = SafeParcelReader.createString(parcel, value) }
                        '\u0003' -> { field11 = SafeParcelReader.createByteArray(parcel, value) }
                        '\u0004' -> { field12 = SafeParcelReader.createTypedList(parcel, value, Transport.CREATOR) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                ListBlobRecord(field10, field11, field12)
            }
            10 -> {
                // Type 10 pairs a string in field 2 with a nullable Integer in field 3.
                // readIntegerObject allows the number to be null instead of defaulting it to 0.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var value: String? = null
                var value1: Int? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value2 = parcel.readInt()
                    when (value2.toChar()) {
                        '\u0002' -> { value = SafeParcelReader.createString(parcel, value2) }
                        '\u0003' -> { value1 = SafeParcelReader.readIntegerObject(parcel, value2) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value2)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                StringIntegerRecord(value, value1)
            }
            11 -> {
                // Type 11 reads three nullable strings from fields 2, 3 and 4, passed in that
                // order.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var field10: String? = null
                var field11: String? = null
                var field12: String? = null
                while (parcel.dataPosition() < outerEnd) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> { field10 = SafeParcelReader.createString(parcel, tag) }
                        '\u0003' -> { field11 = SafeParcelReader.createString(parcel, tag) }
                        '\u0004' -> { field12 = SafeParcelReader.createString(parcel, tag) }
                        else -> SafeParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                TripleStringRecord(field10, field11, field12)
            }
            12 -> {
                // Type 12 is a bare string handed to ParsedNameValue.parse, and its failures are
                // wrapped like those of type 0.
                val string = parcel.readString()
                try { ParsedNameValue.parse(string) } catch (e: ParseFailureException4) { throw RuntimeException(e) }
            }
            13 -> {
                // Type 13 reads a byte array from field 2 and strings from fields 3 to 5, passed
                // to the constructor in field order.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var value: ByteArray? = null
                var value1: String? = null
                var value2: String? = null
                var value3: String? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value4 = parcel.readInt()
                    when (value4.toChar()) {
                        '\u0002' -> { value = SafeParcelReader.createByteArray(parcel, value4) }
                        '\u0003' -> { value1 = SafeParcelReader.createString(parcel, value4) }
                        '\u0004' -> { value2 = SafeParcelReader.createString(parcel, value4) }
                        '\u0005' -> { value3 = SafeParcelReader.createString(parcel, value4) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value4)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                BlobStringRecord(value, value1, value2, value3)
            }
            14 -> {
                // Type 14 is a bare string for ParsedLabelValue.parse. Unlike the other string
                // types, a null read is replaced before parsing.
                val stringValue = parcel.readString()
                try { ParsedLabelValue.parse(stringValue ?: "") } catch (e2: ParseFailureException5) { throw RuntimeException(e2) }
            }
            15 -> {
                // Type 15 reads one string, from field 1. Type 27 builds a similar single-string
                // record but reads it from field 2.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var value: String? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value1 = parcel.readInt()
                    when (value1.toChar()) {
                        '\u0001' -> { value = SafeParcelReader.createString(parcel, value1) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value1)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                StringValueRecord(value)
            }
            16 -> {
                // Type 16 is a bare string for ParsedKeyValue.parse, with the same exception
                // wrapping as the other parsed types.
                val string = parcel.readString()
                try { ParsedKeyValue.parse(string) } catch (e3: ParseFailureException6) { throw RuntimeException(e3) }
            }
            17 -> {
                // Type 17 reads two nullable strings from fields 2 and 3.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var field10: String? = null
                var field11: String? = null
                while (parcel.dataPosition() < outerEnd) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0002' -> { field10 = SafeParcelReader.createString(parcel, tag) }
                        '\u0003' -> { field11 = SafeParcelReader.createString(parcel, tag) }
                        else -> SafeParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                TwoStringRecord(field10, field11)
            }
            18 -> {
                // Type 18 is a bare string for ParsedTokenValue.parse.
                val stringValue = parcel.readString()
                try { ParsedTokenValue.parse(stringValue) } catch (e4: ParseFailureException2) { throw RuntimeException(e4) }
            }
            19 -> {
                // Type 19 is another single-boolean record: field 1 becomes FlagRecord's flag,
                // defaulting to false.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var flag = false
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0001' -> { flag = SafeParcelReader.readBoolean(parcel, value) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                FlagRecord(flag)
            }
            20 -> {
                // Type 20 is a bare string for ParsedIdValue.parse.
                val stringValue = parcel.readString()
                try { ParsedIdValue.parse(stringValue) } catch (e5: ParseFailureException3) { throw RuntimeException(e5) }
            }
            21 -> {
                // Type 21 gathers nested records from fields 2 to 13, each read with its own
                // CREATOR. The nested types are the ones this creator builds for types 27, 25, 19,
                // 1, 2, 3, 26, 5, 4, 7, 15 and 6, in field order.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var field10: SingleStringRecord? = null
                var field11: ItemListRecord? = null
                var field12: FlagRecord? = null
                var field13: BooleanFlagRecord? = null
                var field21: LongValueRecord? = null
                var field22: FlagValueRecord? = null
                var field23: EmptyRecord? = null
                var field24: StringValueHolder? = null
                var field25: EnabledFlagRecord? = null
                var field26: ByteArrayList? = null
                var field27: StringValueRecord? = null
                var field28: ByteBlobPair? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0002' -> { field10 = SafeParcelReader.createParcelable(parcel, value, SingleStringRecord.CREATOR) }
                        '\u0003' -> { field11 = SafeParcelReader.createParcelable(parcel, value, ItemListRecord.CREATOR) }
                        '\u0004' -> { field12 = SafeParcelReader.createParcelable(parcel, value, FlagRecord.CREATOR) }
                        '\u0005' -> { field13 = SafeParcelReader.createParcelable(parcel, value, BooleanFlagRecord.CREATOR) }
                        '\u0006' -> { field21 = SafeParcelReader.createParcelable(parcel, value, LongValueRecord.CREATOR) }
                        '\u0007' -> { field22 = SafeParcelReader.createParcelable(parcel, value, FlagValueRecord.CREATOR) }
                        '\b' -> { field23 = SafeParcelReader.createParcelable(parcel, value, EmptyRecord.CREATOR) }
                        '\t' -> { field24 = SafeParcelReader.createParcelable(parcel, value, StringValueHolder.CREATOR) }
                        '\n' -> { field25 = SafeParcelReader.createParcelable(parcel, value, EnabledFlagRecord.CREATOR) }
                        '\u000b' -> { field26 = SafeParcelReader.createParcelable(parcel, value, ByteArrayList.CREATOR) }
                        '\u000c' -> { field27 = SafeParcelReader.createParcelable(parcel, value, StringValueRecord.CREATOR) }
                        '\r' -> { field28 = SafeParcelReader.createParcelable(parcel, value, ByteBlobPair.CREATOR) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                // The arguments follow field numbers 2 through 13 in order. Any nested record
                // missing from the parcel is passed as null.
                CompositeRecord(field10, field11, field12, field13, field21, field22, field23, field24, field25, field26, field27, field28)
            }
            22 -> {
                // Type 22 holds three nullable strings and a nullable boolean in field 3. The
                // string in field 2 is passed first and the one in field 5 last.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var outputVal: String? = null
                var field11: Boolean? = null
                var field12: String? = null
                var brightValue: String? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0002' -> { outputVal = SafeParcelReader.createString(parcel, value) }
                        '\u0003' -> {
                            // A zero-length field 3 means null. Otherwise the size is checked
                            // against 4, and any nonzero int counts as true, so stored values of 1
                            // and 5 both give true.
                            val value1 = SafeParcelReader.readSize(parcel, value)
                            if (value1 != 0) {
                                SafeParcelReader.checkSize(parcel, value1, 4)
                                field11 = parcel.readInt() != 0
                            } else {
                                field11 = null
                            }
                        }
                        '\u0004' -> { field12 = SafeParcelReader.createString(parcel, value) }
                        '\u0005' -> { brightValue = SafeParcelReader.createString(parcel, value) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                NamedFlagRecord(outputVal, field11, field12, brightValue)
            }
            23 -> {
                // Type 23 is a bare int looked up by IntCodeValue.fromCode. An unknown code
                // surfaces as a RuntimeException that wraps the UnknownCodeException.
                val intValue = parcel.readInt()
                try { IntCodeValue.fromCode(intValue) } catch (e6: UnknownCodeException) { throw RuntimeException(e6) }
            }
            24 -> {
                // In type 24, field 1 is the long and fields 2 to 4 are byte arrays. The long is
                // passed first, ahead of the arrays.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var field10: ByteArray? = null
                var field11: ByteArray? = null
                var field12: ByteArray? = null
                // With no field 1, the record's long is 0.
                var field21: Long = 0
                while (parcel.dataPosition() < outerEnd) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> { field21 = SafeParcelReader.readLong(parcel, tag) }
                        '\u0002' -> { field10 = SafeParcelReader.createByteArray(parcel, tag) }
                        '\u0003' -> { field11 = SafeParcelReader.createByteArray(parcel, tag) }
                        '\u0004' -> { field12 = SafeParcelReader.createByteArray(parcel, tag) }
                        else -> SafeParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                LongBlobRecord(field21, field10, field11, field12)
            }
            25 -> {
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                // Type 25 holds, in field 1, a typed list of LongBlobRecord, the record type 24
                // produces.
                var field10: List<*>? = null
                while (parcel.dataPosition() < outerEnd) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> { field10 = SafeParcelReader.createTypedList(parcel, tag, LongBlobRecord.CREATOR) }
                        else -> SafeParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                ItemListRecord(field10)
            }
            26 -> {
                // Type 26 carries no state. Its field 1 boolean is read only to move past it, and
                // EmptyRecord takes no arguments.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < outerEnd) {
                    val tag = parcel.readInt()
                    when (tag.toChar()) {
                        '\u0001' -> { SafeParcelReader.readBoolean(parcel, tag) }
                        else -> SafeParcelReader.skipUnknownField(parcel, tag)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                EmptyRecord()
            }
            27 -> {
                // Type 27 reads a single string from field 2, which stays null when absent.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var outputLocal: String? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0002' -> { outputLocal = SafeParcelReader.createString(parcel, value) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                SingleStringRecord(outputLocal)
            }
            28 -> {
                // Type 28 is not a tagged object. It is a non-null string, then an entry count,
                // then that many key and value strings in turn. A null string anywhere fails at !!
                // with a NullPointerException.
                val transportList = parcel.readString()!!
                val classRegistry = parcel.readInt()
                // The count also sizes the map up front. A negative count makes the LinkedHashMap
                // constructor throw IllegalArgumentException, and 0 yields an empty map.
                val fastAddRegistry = LinkedHashMap<String, String>(classRegistry)
                for (it in 0 until classRegistry) {
                    val signalFilter = parcel.readString()!!
                    val transportStrategy = parcel.readString()!!
                    // A repeated key keeps its first position in insertion order but takes the
                    // later value, so the entries a=1, b=2, a=3 give {a=3, b=2}.
                    fastAddRegistry[signalFilter] = transportStrategy
                }
                StringMapRecord(transportList, fastAddRegistry)
            }
            else -> {
                // Every type outside 0 to 28 lands here and builds a MediaRecord from fields 1 to
                // 8. The two booleans and the int default to false, false and 0.
                val outerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var startup: Boolean = false
                var field11: Int = 0
                var field12: Boolean = false
                var field13: DescriptorRecord? = null
                var field21: AttachmentRecord? = null
                var field22: String? = null
                var field23: ConfigRecord? = null
                var field24: BindingRecord? = null
                while (parcel.dataPosition() < outerEnd) {
                    val value = parcel.readInt()
                    when (value.toChar()) {
                        '\u0001' -> { field13 = SafeParcelReader.createParcelable(parcel, value, DescriptorRecord.CREATOR) }
                        '\u0002' -> { field21 = SafeParcelReader.createParcelable(parcel, value, AttachmentRecord.CREATOR) }
                        '\u0003' -> { field22 = SafeParcelReader.createString(parcel, value) }
                        '\u0004' -> { startup = SafeParcelReader.readBoolean(parcel, value) }
                        '\u0005' -> { field11 = SafeParcelReader.readInt(parcel, value) }
                        '\u0006' -> { field23 = SafeParcelReader.createParcelable(parcel, value, ConfigRecord.CREATOR) }
                        '\u0007' -> { field24 = SafeParcelReader.createParcelable(parcel, value, BindingRecord.CREATOR) }
                        '\b' -> { field12 = SafeParcelReader.readBoolean(parcel, value) }
                        else -> SafeParcelReader.skipUnknownField(parcel, value)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, outerEnd)
                // The arguments are reordered from field numbers. Fields 1, 2 and 3 come first,
                // then the field 4 flag, the field 5 int, fields 6 and 7, and the field 8 flag
                // last.
                MediaRecord(field13, field21, field22, startup, field11, field23, field24, field12)
            }
        }
    }

    /**
     * Returns a null-filled array of length row whose element type matches what createFromParcel
     * builds for the same type, with the same fallback to MediaRecord for any number outside 0 to
     * 28.
     */
    override fun newArray(row: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<TokenValue>(row)
            1 -> arrayOfNulls<BooleanFlagRecord>(row)
            2 -> arrayOfNulls<LongValueRecord>(row)
            3 -> arrayOfNulls<FlagValueRecord>(row)
            4 -> arrayOfNulls<EnabledFlagRecord>(row)
            5 -> arrayOfNulls<StringValueHolder>(row)
            6 -> arrayOfNulls<ByteBlobPair>(row)
            7 -> arrayOfNulls<ByteArrayList>(row)
            8 -> arrayOfNulls<CompositeMessage>(row)
            9 -> arrayOfNulls<ListBlobRecord>(row)
            10 -> arrayOfNulls<StringIntegerRecord>(row)
            11 -> arrayOfNulls<TripleStringRecord>(row)
            12 -> arrayOfNulls<ParsedNameValue>(row)
            13 -> arrayOfNulls<BlobStringRecord>(row)
            14 -> arrayOfNulls<ParsedLabelValue>(row)
            15 -> arrayOfNulls<StringValueRecord>(row)
            16 -> arrayOfNulls<ParsedKeyValue>(row)
            17 -> arrayOfNulls<TwoStringRecord>(row)
            18 -> arrayOfNulls<ParsedTokenValue>(row)
            19 -> arrayOfNulls<FlagRecord>(row)
            20 -> arrayOfNulls<ParsedIdValue>(row)
            21 -> arrayOfNulls<CompositeRecord>(row)
            22 -> arrayOfNulls<NamedFlagRecord>(row)
            23 -> arrayOfNulls<IntCodeValue>(row)
            24 -> arrayOfNulls<LongBlobRecord>(row)
            25 -> arrayOfNulls<ItemListRecord>(row)
            26 -> arrayOfNulls<EmptyRecord>(row)
            27 -> arrayOfNulls<SingleStringRecord>(row)
            28 -> arrayOfNulls<StringMapRecord>(row)
            else -> arrayOfNulls<MediaRecord>(row)
        }
    }
}
