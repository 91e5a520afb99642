/*
 * Returns a value from one of thirty bodies chosen by opcode, and every body except opcode 15
 * casts payload to the one type it expects, so a mismatched pair throws ClassCastException. Most
 * bodies are one-line forwards or constructions; a few are longer routines: a database helper
 * builder, a class path root collector that reads zip central directories of jars, a map sweep
 * that flags entries, and a pass over paired node lists that gathers nodes for O0. The instance
 * keeps nothing beyond opcode and payload, so each call reads the payload again and repeats its
 * effect. Any opcode outside 0 to 28 reaches the final branch.
 */
package app.ui.compose

import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.e1_2
import androidx.room.SharedSQLiteStatement
import app.callbacks.q1_2
import app.callbacks.t0_2
import b3.j0_2
import com.google.android.gms.maps.model.LatLng
import d4.d0_2
import app.map.c1_2
import app.map.g1_2
import app.map.j1_2
import app.listings.u0_2
import hf.o0_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import app.core.a2_2
import kotlin.jvm.internal.Lambda
import l3.k1_2
import m1.o1_2
import m1.w0_2
import n3.g0_2
import o3.m1_2

// Several small lambdas share this class; the opcode selects which body runs.
class SwitchLambda(
    @JvmField val opcode: Int,
    @JvmField val payload: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val o = payload
        return when (opcode) {
            // Opcode 0 returns the result of a.d() converted to Float; a result that is not a
            // Number throws.
            0 -> ((o as x_2).a.d() as Number).toFloat()
            // Returns a new statement created for the payload through SharedSQLiteStatement's
            // createNewStatement access function.
            1 -> SharedSQLiteStatement.`_access$createNewStatement`(o as SharedSQLiteStatement)
            2 -> {
                val node = o as q1_2
                // Looks up m1_2.h from the node via n3.f_2.i, requires a k4.c_2, then stores it,
                // wrapped in m2.i_2 and y0.u_2, into n0.a.
                val local = n3.f_2.i(node, m1_2.h) as k4.c_2
                val holder = node.n0
                val wrapper = m2.i_2(local)
                holder.a = y0.u_2(wrapper)
                Unit
            }
            3 -> {
                val field = o as j0_2
                val layoutDirectionFlag = field.V
                val layoutDirection = field.S
                // S.i receives S.h() + 1 only when V equals S.h(); e.g. V 3 with h() 3 passes 4,
                // while V 2 with h() 3 does nothing.
                if (layoutDirectionFlag == layoutDirection.h()) {
                    layoutDirection.i(layoutDirection.h() + 1)
                }
                Unit
            }
            4 -> {
                // The file comes from calling the payload function; the value ie.k.O gives for its
                // name, '.' and an empty string must equal preferences_pb, otherwise check throws
                // IllegalStateException with the message below.
                val file = (o as a6.b_2).invoke() as File
                val name = file.name
                check(ie.k.O(name, '.', "") == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                // The absolute form of the file is the result of opcode 4.
                file.absoluteFile
            }
            5 -> {
                val configuration = o as c7.h_2
                val context = configuration.L
                val name = configuration.M
                // A non-null name with O set places the database under noBackupFilesDir as an
                // absolute path; otherwise M is passed as it is, which includes a null M. Both
                // branches build c7.g_2 from a fresh c7.d_2, N and P.
                val helper: SQLiteOpenHelper = if (name != null && configuration.O) {
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    val holder = c7.d_2()
                    val callback = configuration.N
                    val flag = configuration.P
                    c7.g_2(context, absolutePath, holder, callback, flag)
                } else {
                    val fileName = configuration.M
                    val holder = c7.d_2()
                    val callback = configuration.N
                    val flag = configuration.P
                    c7.g_2(context, fileName, holder, callback, flag)
                }
                // Write-ahead logging is set from R before the helper is returned, so each helper
                // made here carries that setting.
                helper.setWriteAheadLoggingEnabled(configuration.R)
                helper
            }
            6 -> {
                // Looks up the input method service through the context of the View held in M; the
                // cast throws if M is not a View.
                val systemService = ((o as e1_2).M as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            7 -> {
                val view = (o as d0_2).a
                // The second argument false creates the connection in non-full-editor mode.
                BaseInputConnection(view, false)
            }
            // Opcodes 8 to 12 each forward to one field or one call on the payload and return its
            // result.
            8 -> (o as g3.d_2).d
            9 -> (o as g3.g_2).M0()
            10 -> (o as b1.k).invoke()
            11 -> (o as c1_2).invoke()
            12 -> (o as g1_2).invoke()
            13 -> {
                val position = o as LatLng
                // Wraps the LatLng payload in a new j1_2.
                j1_2(position)
            }
            // Builds u0_2 from the payload and the constant nd.u_2.L.
            14 -> u0_2(o as l2.f_2, nd.u_2.L)
            // Opcode 15 returns the payload unchanged, so the lambda acts as a constant supplier.
            15 -> o
            16 -> {
                // Collects the class path roots: plain directories first, then jar files opened as zip file systems.
                val resourceRoots = o as jf.e_2
                val classLoader = resourceRoots.b
                val systemFileSystem = resourceRoots.c
                // Only URLs whose protocol is file become directory roots, each paired with the
                // system file system c; other protocols are dropped.
                val resources = classLoader.getResources("")
                val directoryUrls = Collections.list(resources)
                val directoryRoots = ArrayList<Pair<*, *>>()
                val it = directoryUrls.iterator()
                while (it.hasNext()) {
                    val url = it.next()
                    val root = if (url.protocol == "file") {
                        val path = mc.a_2.t(File(url.toURI()))
                        Pair(systemFileSystem, path)
                    } else {
                        null
                    }
                    if (root != null) directoryRoots.add(root)
                }
                // Each manifest URL that passes ie.r_2.m against jar:file: stands for one jar;
                // substring(4, separatorIndex) drops the four characters of jar:, so with the '!'
                // at separatorIndex, jar:file:/a.jar!/META-INF/MANIFEST.MF yields file:/a.jar.
                val manifests = classLoader.getResources("META-INF/MANIFEST.MF")
                val manifestUrls = Collections.list(manifests)
                val jarRoots = ArrayList<Pair<*, *>>()
                val it1 = manifestUrls.iterator()
                while (it1.hasNext()) {
                    val url = it1.next()
                    val text = url.toString()
                    var root: Pair<*, *>? = null
                    if (ie.r_2.m(text, "jar:file:", false)) {
                        val separatorIndex = ie.k.B(6, text, "!")
                        // -1 leaves root null, so that manifest adds no root.
                        if (separatorIndex != -1) {
                            val jarLocation = text.substring(4, separatorIndex)
                            val zipPath = mc.a_2.t(File(URI.create(jarLocation)))
                            val fileHandle = systemFileSystem.j(zipPath)
                            val zipFileSystem = try {
                                // The search starts 22 bytes before the end and moves back one
                                // byte at a time, at most 65536 bytes further and never below
                                // offset 0; e.g. a 100-byte file probes offsets 78 down to 0, and
                                // a file under 22 bytes is rejected at once.
                                var scanOffset = fileHandle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                var entryIndex = 0L
                                // Scan backwards for the end of central directory record.
                                var found: e0.n_2? = null
                                var commentLength = 0
                                while (true) {
                                    val source = hf.b_2.c(fileHandle.b(scanOffset))
                                    try {
                                        // A match on the first four bytes reads both disk numbers
                                        // and two entry counts; counts that differ or any non-zero
                                        // disk number reject the archive as spanned.
                                        if (source.k() == 101010256) {
                                            val diskNumber = source.v().toInt() and 0xffff
                                            val centralDirectoryDisk = source.v().toInt() and 0xffff
                                            val entryCount = (source.v().toInt() and 0xffff).toLong()
                                            if (entryCount != (source.v().toInt() and 0xffff).toLong() ||
                                                diskNumber != 0 || centralDirectoryDisk != 0
                                            ) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            source.skip(4L)
                                            // The 0xffffffff mask keeps the central directory
                                            // offset unsigned; the record stores entry count, that
                                            // offset and the comment length.
                                            val centralDirectoryOffset = source.k().toLong() and 0xffffffffL
                                            commentLength = source.v().toInt() and 0xffff
                                            found = e0.n_2(entryCount, centralDirectoryOffset, commentLength)
                                            source.A(commentLength.toLong())
                                        }
                                    } catch (e: Throwable) {
                                        // A failed probe closes its source before rethrowing, and
                                        // a finished probe closes it too, so every offset opens a
                                        // fresh source.
                                        source.close()
                                        throw e
                                    }
                                    source.close()
                                    if (found != null) break
                                    scanOffset += -1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                var record: e0.n_2 = found!!
                                // A zip64 locator may precede the record and point to a zip64 record.
                                val locatorOffset = scanOffset - 20
                                if (locatorOffset > 0L) {
                                    val locatorSource = hf.b_2.c(fileHandle.b(locatorOffset))
                                    var locatorError: Throwable? = null
                                    try {
                                        // On a signature match the disk field must be 0 and the
                                        // third field 1; the zip64 record it points to then
                                        // replaces count and offset, while the comment length from
                                        // the plain record is kept.
                                        if (locatorSource.k() == 117853008) {
                                            val diskWithRecord = locatorSource.k()
                                            val zip64RecordOffset = locatorSource.t()
                                            if (locatorSource.k() != 1 || diskWithRecord != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            val recordSource = hf.b_2.c(fileHandle.b(zip64RecordOffset))
                                            var recordError: Throwable? = null
                                            try {
                                                val signature = recordSource.k()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + jf.b_2.c(101075792) +
                                                            " but was " + jf.b_2.c(signature)
                                                    )
                                                }
                                                // Skips 12 bytes, reads both disk numbers and two
                                                // entry counts that must agree, skips 8 more and
                                                // reads the central directory offset.
                                                recordSource.skip(12L)
                                                val diskNumber = recordSource.k()
                                                val centralDirectoryDisk = recordSource.k()
                                                val entryCount = recordSource.t()
                                                if (entryCount != recordSource.t() ||
                                                    diskNumber != 0 || centralDirectoryDisk != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                recordSource.skip(8L)
                                                val centralDirectoryOffset = recordSource.t()
                                                record = e0.n_2(entryCount, centralDirectoryOffset, commentLength)
                                            } catch (e: Throwable) {
                                                recordError = e
                                            }
                                            // Errors from reading and from closing are merged: the
                                            // first one is thrown and a later close failure is
                                            // attached to it through a2_2.a; the same pattern
                                            // guards the locator and the central directory below.
                                            try {
                                                recordSource.close()
                                            } catch (e: Throwable) {
                                                if (recordError == null) recordError = e else a2_2.a(recordError, e)
                                            }
                                            if (recordError != null) throw recordError
                                        }
                                    } catch (e: Throwable) {
                                        locatorError = e
                                    }
                                    try {
                                        locatorSource.close()
                                    } catch (e: Throwable) {
                                        if (locatorError == null) locatorError = e else a2_2.a(locatorError, e)
                                    }
                                    if (locatorError != null) throw locatorError
                                }
                                // Reads record.b entries from offset record.c with jf.b_2.d; an
                                // entry whose h is at or past that offset is rejected, and only
                                // entries passing lc.b_2.d on field a are kept.
                                val entries = ArrayList<jf.f_2>()
                                val directorySource = hf.b_2.c(fileHandle.b(record.c))
                                var directoryError: Throwable? = null
                                try {
                                    val entryTotal = record.b
                                    while (entryIndex < entryTotal) {
                                        val entry = jf.b_2.d(directorySource)
                                        if (entry.h >= record.c) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        if (lc.b_2.d(entry.a)) {
                                            entries.add(entry)
                                        }
                                        entryIndex += 1L
                                    }
                                } catch (e: Throwable) {
                                    directoryError = e
                                }
                                try {
                                    directorySource.close()
                                } catch (e: Throwable) {
                                    if (directoryError == null) directoryError = e else a2_2.a(directoryError, e)
                                }
                                if (directoryError != null) throw directoryError
                                // The kept entries go through jf.b_2.b into a map, and o0_2 joins
                                // it with the jar path and the system file system.
                                val entryMap = jf.b_2.b(entries)
                                o0_2(zipPath, systemFileSystem, entryMap)
                            } catch (e: Throwable) {
                                // On any failure the handle is closed, a close error is attached
                                // to the first, and the failure leaves invoke, ending the whole
                                // opcode 16 call instead of skipping that jar.
                                try {
                                    fileHandle.close()
                                } catch (closeError: Throwable) {
                                    a2_2.a(e, closeError)
                                }
                                throw e
                            }
                            // On success the handle is closed and any close error is discarded;
                            // the zip file system is then paired with jf.e_2.e.
                            try {
                                fileHandle.close()
                            } catch (ignored: Throwable) {
                            }
                            root = Pair(zipFileSystem, jf.e_2.e)
                        }
                    }
                    if (root != null) jarRoots.add(root)
                }
                // Directory roots and jar roots go to nd.l_2.P in that order, and its result is
                // returned.
                nd.l_2.P(directoryRoots, jarRoots)
            }
            17 -> {
                val toggle = o as k1.e_2
                // Passes the negation of t0 to u0; e.g. t0 true sends false.
                toggle.u0.invoke(!toggle.t0)
                Unit
            }
            18 -> {
                (o as gc.i_2).a(l5.e_2("Your device doesn't support credential manager"))
                Unit
            }
            19 -> {
                val entry = o as l3.c0_2
                // k() on c runs only when f holds false and c is non-null; a true value or a null
                // c does nothing, and a non-Boolean value throws on the cast.
                val value = entry.f.getValue() as Boolean
                if (!value) {
                    val composition = entry.c
                    if (composition != null) {
                        composition.k()
                    }
                }
                Unit
            }
            20 -> {
                val node = (o as k1_2).a()
                val layoutNode = node.L
                val currentKey = (layoutNode.p() as e2.b_2).L.N
                // Work happens only when Y differs from the key read through p(); an equal key
                // returns Unit without touching Q or the node.
                if (node.Y != currentKey) {
                    val map = node.Q
                    val values = map.c
                    val metadata = map.a
                    // Metadata is read as 64-bit words of eight bytes; lastIndex is size - 2, so a
                    // size of 0 or 1 makes it negative and nothing is scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // Each metadata byte below 0x80 marks an occupied slot whose entry gets flagged.
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                // count is 8 before lastIndex and 7 at lastIndex; e.g. index 0
                                // with lastIndex 2 gives (0 - 2).inv() = 1, ushr 31 gives 0, count
                                // 8, while index 2 gives (0).inv() = -1, ushr 31 gives 1, count 7.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (position in 0 until count) {
                                    // The low byte is tested and the slot shifted by 8 per
                                    // position, so the value index is index * 8 + position; e.g.
                                    // word 1, byte 3 flags entry 11.
                                    if ((slot and 0xffL) < 128L) {
                                        (values[(index shl 3) + position] as l3.c0_2).d = true
                                    }
                                    slot = slot shr 8
                                }
                                // A count below 8 only occurs at lastIndex, so the scan stops
                                // after that word.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // With R non-null, X runs only when q0.e is false; with R null, Z runs only
                    // when r() is false; both receive false and 7.
                    if (layoutNode.R != null) {
                        if (!layoutNode.q0.e) {
                            g0_2.X(layoutNode, false, 7)
                        }
                    } else if (!layoutNode.r()) {
                        g0_2.Z(layoutNode, false, 7)
                    }
                }
                Unit
            }
            21 -> {
                val r = o as a1.r_2
                // Stores a1.o_2.a into r.a and returns Unit.
                r.a.setValue(a1.o_2.a)
                Unit
            }
            // Opcode 22 returns d() of the payload, and opcode 23 builds o1_2 from it with 0.0f.
            22 -> (o as w0_2).d()
            23 -> o1_2(o as t0_2, 0.0f)
            24 -> {
                val d = o as m3.d_2
                val modifierNodeInfos = d.c
                val modifierNodes = d.b
                val layoutNodeInfos = d.e
                // f is cleared before either pass; layout nodes are handled before modifier nodes,
                // and each pair of lists is read by the same index, so d with e and b with c must
                // match in order and length.
                d.f = false
                val invalidated = HashSet<n3.c_2>()
                val layoutNodes = d.d
                val layoutItems = layoutNodes.L
                val layoutCount = layoutNodes.N
                for (i in 0 until layoutCount) {
                    val layoutNode = layoutItems[i] as g0_2
                    val info = layoutNodeInfos.L[i] as m3.h_2
                    val head = layoutNode.p0.f
                    // Only heads with Y set go to m3.d_2.b, with the info at the same index and
                    // the shared invalidated set.
                    if (head.Y) {
                        m3.d_2.b(head, info, invalidated)
                    }
                }
                // h() is called on both layout lists after the loop, even when N is 0.
                layoutNodes.h()
                layoutNodeInfos.h()
                val modifierItems = modifierNodes.L
                val modifierCount = modifierNodes.N
                for (j in 0 until modifierCount) {
                    val modifierNode: o2.q_2 = modifierItems[j] as n3.c_2
                    val info = modifierNodeInfos.L[j] as m3.h_2
                    // Modifier nodes follow the same rule: only those with Y set are passed on,
                    // with their matching info.
                    if (modifierNode.Y) {
                        m3.d_2.b(modifierNode, info, invalidated)
                    }
                }
                modifierNodes.h()
                modifierNodeInfos.h()
                // invalidated is a HashSet, so a node added by several entries gets O0() once, in
                // no fixed order.
                for (next in invalidated) {
                    next.O0()
                }
                Unit
            }
            25 -> {
                val delegates = (o as g0_2).q0
                // Sets k0 on p and, when q is present, e0 on q; a null q is skipped.
                delegates.p.k0 = true
                val optionalDelegate = delegates.q
                if (optionalDelegate != null) {
                    optionalDelegate.e0 = true
                }
                Unit
            }
            // Allocates an array of nulls typed n7.c_2 with the payload array's length; e.g. a
            // three-element payload gives three nulls.
            26 -> arrayOfNulls<n7.c_2>((o as Array<me.h_2>).size)
            // Returns a fresh iterator over the payload list.
            27 -> (o as ArrayList<*>).iterator()
            28 -> {
                // Same input method lookup as opcode 6, with the View taken from M of an o1.p_2
                // payload.
                val systemService = ((o as o1.p_2).M as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            else -> {
                // Every opcode outside 0 to 28, negative ones included, builds a
                // BaseInputConnection as opcode 7 does, from an o1.u_2 payload.
                val view = (o as o1.u_2).a
                BaseInputConnection(view, false)
            }
        }
    }
}
