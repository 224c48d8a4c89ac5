/*
 * Build step, run by tools/link-resources.sh with `java tools/SwapTypes.java`.
 *
 * Debian's aapt (v1) only writes a resource table whose type 1 is attr ("First type is not
 * attr!"), while the committed R.java gives type 1 to anim and type 4 to attr. So the resources
 * are linked with those two type ids exchanged, and this exchanges them back wherever a resource
 * id of the app's package (0x7f) appears: in resources.arsc (type chunks, type names, values, bag
 * keys and parents), in the compiled XML files (resource maps and attribute values) and in the R
 * classes that aapt wrote. The order of attribute ids within bags and elements is kept, since all
 * of the package's attrs move together.
 *
 * Usage: java tools/SwapTypes.java <resources.ap_> <R sources dir> <type id> <type id>
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Exchanges two resource type ids throughout a linked resource package and the generated R
 * sources. main parses the two ids into the static typeA and typeB, which swapType and swapId
 * read, so main must set them before any other method runs. swapInApk rewrites each zip entry in
 * memory. It hands the resource table to swapInTable, which walks down through swapInPackage and
 * swapInType, and hands compiled XML to swapInXml. Every id rewritten in binary data passes
 * through swapId, often by way of swapValue, while swapInSource rewrites the R sources as text.
 */
public class SwapTypes {
    private static final int RES_STRING_POOL_TYPE = 0x0001;
    private static final int RES_TABLE_TYPE = 0x0002;
    private static final int RES_XML_TYPE = 0x0003;
    private static final int RES_XML_START_ELEMENT_TYPE = 0x0102;
    private static final int RES_XML_RESOURCE_MAP_TYPE = 0x0180;
    private static final int RES_TABLE_PACKAGE_TYPE = 0x0200;
    private static final int RES_TABLE_TYPE_TYPE = 0x0201;
    private static final int RES_TABLE_TYPE_SPEC_TYPE = 0x0202;
    private static final int FLAG_COMPLEX = 0x0001;
    /**
     * Marks an entry index that has no value in a type chunk; it is compared with the signed int
     * read, so it equals -1.
     */
    private static final int NO_ENTRY = 0xFFFFFFFF;

    /**
     * Set once by main and read by swapType.
     */
    private static int typeA;
    private static int typeB;

    public static void main(String[] args) throws IOException {
        typeA = Integer.parseInt(args[2]);
        typeB = Integer.parseInt(args[3]);
        swapInApk(Paths.get(args[0]));
        try (Stream<Path> files = Files.walk(Paths.get(args[1]))) {
            // Files.walk is lazy, and the try closes its directory handles. Casting the method
            // reference to Iterable lets a plain for loop consume the stream, so the IOException
            // from swapInSource can propagate, which a lambda could not do.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                swapInSource(file);
            }
        }
    }

    private static int swapType(int type) {
        // Symmetric: applying it twice gives back the input, and any other type passes through.
        return type == typeA ? typeB : type == typeB ? typeA : type;
    }

    static int swapId(int id) {
        // Only ids in package 0x7f change; framework ids and zero are returned as they are.
        if ((id >>> 24) != 0x7f) {
            return id;
        }
        // Keeps the package and entry bits and replaces the type byte; with types 1 and 4,
        // 0x7f010003 becomes 0x7f040003.
        return (id & 0xff00ffff) | (swapType((id >>> 16) & 0xff) << 16);
    }

    /** A Res_value: size(2) res0(1) dataType(1) data(4); references and attributes hold ids. */
    private static void swapValue(ByteBuffer buf, int pos) {
        int dataType = buf.get(pos + 3) & 0xff;
        // Types 1, 2, 7 and 8 are the plain and dynamic reference and attribute kinds; strings,
        // integers and other kinds hold no id and are left alone.
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            buf.putInt(pos + 4, swapId(buf.getInt(pos + 4)));
        }
    }

    private static void swapInApk(Path apk) throws IOException {
        // The full copy is written beside the input and moved over it only after both zips close,
        // so an exception leaves the input unchanged.
        Path out = Paths.get(apk + ".swapped");
        try (ZipFile zip = new ZipFile(apk.toFile());
             ZipOutputStream zos = new ZipOutputStream(Files.newOutputStream(out))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                byte[] data;
                try (InputStream in = zip.getInputStream(entry)) {
                    data = readAll(in);
                }
                ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                // The eight-byte check lets the chunk's type, header size and total size be read;
                // the first short picks the format.
                if (data.length >= 8 && buf.getShort(0) == RES_TABLE_TYPE) {
                    swapInTable(buf);
                } else if (data.length >= 8 && buf.getShort(0) == RES_XML_TYPE && !entry.getName().startsWith("assets/")) {
                    swapInXml(buf);
                }
                // A fresh entry carries only the name, so its size and CRC are recomputed from the
                // possibly changed bytes.
                zos.putNextEntry(new ZipEntry(entry.getName()));
                zos.write(data);
                zos.closeEntry();
            }
        }
        Files.move(out, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    private static void swapInTable(ByteBuffer buf) {
        int size = buf.getInt(4);
        // Steps through the top-level chunks from the end of the table header by each chunk's size
        // at offset 4; only package 0x7f is rewritten.
        for (int pos = buf.getShort(2) & 0xffff; pos < size; pos += buf.getInt(pos + 4)) {
            if (buf.getShort(pos) == RES_TABLE_PACKAGE_TYPE && buf.getInt(pos + 8) == 0x7f) {
                swapInPackage(buf, pos);
            }
        }
    }

    private static void swapInPackage(ByteBuffer buf, int pkg) {
        int end = pkg + buf.getInt(pkg + 4);
        // typeStrings sits at byte 268 of the package chunk: 8 header bytes, 4 for the id and 256
        // for the 128-character name.
        int typeStrings = pkg + buf.getInt(pkg + 268);
        for (int pos = pkg + (buf.getShort(pkg + 2) & 0xffff); pos < end; pos += buf.getInt(pos + 4)) {
            int chunkType = buf.getShort(pos) & 0xffff;
            if (chunkType == RES_STRING_POOL_TYPE && pos == typeStrings) {
                // The name of type id n is string n - 1: exchange the two offsets.
                int offsets = pos + (buf.getShort(pos + 2) & 0xffff);
                // With types 1 and 4, slots 0 and 3 of the offset array trade places and the
                // string data stays where it is; both ids must be at least 1.
                int first = buf.getInt(offsets + 4 * (typeA - 1));
                buf.putInt(offsets + 4 * (typeA - 1), buf.getInt(offsets + 4 * (typeB - 1)));
                buf.putInt(offsets + 4 * (typeB - 1), first);
            } else if (chunkType == RES_TABLE_TYPE_SPEC_TYPE) {
                // Type spec and type chunks both hold their type id in the byte at offset 8.
                buf.put(pos + 8, (byte) swapType(buf.get(pos + 8) & 0xff));
            } else if (chunkType == RES_TABLE_TYPE_TYPE) {
                buf.put(pos + 8, (byte) swapType(buf.get(pos + 8) & 0xff));
                swapInType(buf, pos);
            }
        }
    }

    private static void swapInType(ByteBuffer buf, int type) {
        // entryCount is at 12 and entriesStart at 16 from the chunk start; the per-entry offset
        // array follows the chunk header.
        int entryCount = buf.getInt(type + 12);
        int entriesStart = type + buf.getInt(type + 16);
        int offsets = type + (buf.getShort(type + 2) & 0xffff);
        for (int i = 0; i < entryCount; i++) {
            int offset = buf.getInt(offsets + 4 * i);
            if (offset == NO_ENTRY) {
                continue;
            }
            int entry = entriesStart + offset;
            int entrySize = buf.getShort(entry) & 0xffff;
            // A complex entry has its parent id at 8 and its map count at 12, and its maps follow
            // the entry header. Each map is a 4-byte attribute id plus an 8-byte value, hence the
            // step of 12.
            if ((buf.getShort(entry + 2) & FLAG_COMPLEX) != 0) {
                buf.putInt(entry + 8, swapId(buf.getInt(entry + 8)));
                int count = buf.getInt(entry + 12);
                for (int m = 0, map = entry + entrySize; m < count; m++, map += 12) {
                    buf.putInt(map, swapId(buf.getInt(map)));
                    swapValue(buf, map + 4);
                }
            } else {
                // A simple entry's single value sits right after the entry header.
                swapValue(buf, entry + entrySize);
            }
        }
    }

    private static void swapInXml(ByteBuffer buf) {
        int size = buf.getInt(4);
        for (int pos = buf.getShort(2) & 0xffff; pos < size; pos += buf.getInt(pos + 4)) {
            int chunkType = buf.getShort(pos) & 0xffff;
            if (chunkType == RES_XML_RESOURCE_MAP_TYPE) {
                // The map is a run of 32-bit ids from the end of its header to the end of the
                // chunk.
                for (int id = pos + (buf.getShort(pos + 2) & 0xffff); id < pos + buf.getInt(pos + 4); id += 4) {
                    buf.putInt(id, swapId(buf.getInt(id)));
                }
            } else if (chunkType == RES_XML_START_ELEMENT_TYPE) {
                // The element extension follows the node header; attributeStart, attributeSize and
                // attributeCount are at 8, 10 and 12 within it, and attributeStart counts from the
                // extension.
                int ext = pos + (buf.getShort(pos + 2) & 0xffff);
                int attributeStart = buf.getShort(ext + 8) & 0xffff;
                int attributeSize = buf.getShort(ext + 10) & 0xffff;
                int attributeCount = buf.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < attributeCount; i++) {
                    // Each attribute's typed value is 12 bytes in, after its namespace, name and
                    // raw-value words; attribute ids themselves are rewritten through the resource
                    // map.
                    swapValue(buf, ext + attributeStart + i * attributeSize + 12);
                }
            }
        }
    }

    private static void swapInSource(Path file) throws IOException {
        String source = new String(Files.readAllBytes(file), "UTF-8");
        // Matches lowercase literals of package 0x7f; with types 1 and 4, 0x7f010002 becomes
        // 0x7f040002.
        Matcher m = Pattern.compile("0x7f([0-9a-f]{2})([0-9a-f]{4})").matcher(source);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int type = swapType(Integer.parseInt(m.group(1), 16));
            // The replacement is plain hex, so it contains no $ or backslash for appendReplacement
            // to interpret.
            m.appendReplacement(out, String.format("0x7f%02x%s", type, m.group(2)));
        }
        m.appendTail(out);
        Files.write(file, out.toString().getBytes("UTF-8"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[65536];
        // The loop ends at end of stream, when read returns -1.
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
