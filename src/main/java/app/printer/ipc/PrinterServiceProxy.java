/*
 * Turns PrinterService calls into synchronous binder transactions on the public binder field,
 * which a caller must set before any remote method runs. Each remote method obtains a request and
 * a reply Parcel and writes the DESCRIPTOR token, then the arguments in a fixed order. It calls
 * transact with a per-method code, checks the reply for a remote exception, reads any result, and
 * recycles both parcels in finally. Callback arguments travel as strong binder references, so the
 * service can call back into this process. Methods that send no transaction answer locally with
 * fixed values and never touch the binder.
 */
package app.printer.ipc;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import callback.CommandCallback;
import callback.ResultCallback;

/**
 * Binder proxy that marshals calls to the remote
 * woyou.aidlservice.jiuiv5.IWoyouService interface.
 */
public final class PrinterServiceProxy implements PrinterService {

    /**
     * Interface token written first in every request; the receiving side compares it with its own
     * descriptor and rejects the call if they differ.
     */
    private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

    /**
     * Every transacting method dereferences this field, so it must be assigned before use or those
     * calls throw NullPointerException.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public void initPrinter() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void printSelfTest() {
    }

    @Override
    public void resetPrinter() {
    }

    @Override
    public void stopTransaction() {
    }

    @Override
    public void commitTransaction() {
    }

    @Override
    public void flushBuffer() {
    }

    @Override
    public void clearBuffer() {
    }

    @Override
    public void commitBuffer() {
    }

    @Override
    public String getPrinterName() {
        return null;
    }

    @Override
    public int getModelCode() {
        return 0;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void enterStandby() {
    }

    @Override
    public int getFontWidth() {
        return 0;
    }

    @Override
    public int getPrinterMode() {
        return 0;
    }

    /**
     * Sends only the callback's binder; holding that strong reference, the service can later
     * invoke the callback in this process.
     */
    @Override
    public void registerCallback(CommandCallback callback) throws RemoteException {
        // Both parcels come from a shared pool and must be returned with recycle, and neither may
        // be touched after that.
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must come first, because the receiving side checks it before reading any
            // argument.
            request.writeInterfaceToken(DESCRIPTOR);
            // writeStrongInterface writes callback.asBinder(), or a null binder when callback is
            // null.
            request.writeStrongInterface(callback);
            // Flag 0 makes the call synchronous: this thread blocks until the remote method
            // returns and fills reply. Code 25 must match the number the service gives this
            // method.
            binder.transact(25, request, reply, 0);
            // Rethrows an exception the service recorded in the reply header; without this call a
            // remote failure would go unnoticed by the caller.
            reply.readException();
        } finally {
            // Runs even when transact throws, so both pooled parcels are always handed back.
            reply.recycle();
            request.recycle();
        }
    }

    @Override
    public int getPrintCount() {
        return 0;
    }

    @Override
    public void restartPrinter() {
    }

    /**
     * Speed is written before the callback binder, and the service reads by position, so swapping
     * the two writes would misalign the request.
     */
    @Override
    public void setPrintSpeed(int speed, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(speed);
            request.writeStrongInterface(callback);
            binder.transact(10, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    @Override
    public int getStatusCode() {
        return 0;
    }

    /**
     * Each array goes out with its own length prefix, -1 for null, and the lengths are not
     * compared here. For example, a table of 3 strings with columns {10, 10} sends length 3, then
     * length 2, then the alignment array, then the callback.
     */
    @Override
    public void printTable(String[] table, int[] columns, int[] alignment, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeStringArray(table);
            request.writeIntArray(columns);
            request.writeIntArray(alignment);
            request.writeStrongInterface(callback);
            binder.transact(17, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * readException must run before readInt, because the reply starts with the exception header
     * and the int result follows it.
     */
    @Override
    public int getPaperWidth() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(26, request, reply, 0);
            reply.readException();
            // The int is taken while reply is still live; finally recycles it only after the
            // return value has been read.
            return reply.readInt();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * The reply holds only the exception header, so this call reports nothing back beyond success
     * or a thrown exception.
     */
    @Override
    public void queryPrinter(CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeStrongInterface(callback);
            binder.transact(4, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Writes data, then four ints in the order codepage, symbology, width, height. The service
     * decodes them by position, so their meaning is fixed by where they sit, not by the names used
     * here.
     */
    @Override
    public void printBarcode(String data, int codepage, int symbology, int width, int height, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeString(data);
            request.writeInt(codepage);
            request.writeInt(symbology);
            request.writeInt(width);
            request.writeInt(height);
            request.writeStrongInterface(callback);
            binder.transact(19, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Sends only the token under code 33 and returns the int that follows the exception header.
     */
    @Override
    public int getDensity() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(33, request, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Takes no callback; completion is known only when transact returns, since flag 0 blocks until
     * the service has handled the request.
     */
    @Override
    public void setDensity(int density) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(density);
            binder.transact(34, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * The wire order is token, text, font, align, callback binder; exchanging the two int writes
     * would make the service read font as align.
     */
    @Override
    public void printText(String text, int font, int align, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeString(text);
            request.writeInt(font);
            request.writeInt(align);
            request.writeStrongInterface(callback);
            binder.transact(20, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * No arguments and no result; a failure shows up only as RemoteException from transact or as
     * an exception rethrown by readException.
     */
    @Override
    public void feedPaper() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(22, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Takes a ResultCallback rather than a CommandCallback; both travel the same way, as a strong
     * binder written after the image.
     */
    @Override
    public void printBitmap(Bitmap image, ResultCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            // 1 precedes a parcelled bitmap, 0 stands for null
            if (image != null) {
                request.writeInt(1);
                // The bitmap's data follows the marker directly in request, so the marker and the
                // bitmap must be read back in this order.
                image.writeToParcel(request, 0);
            } else {
                request.writeInt(0);
            }
            request.writeStrongInterface(callback);
            binder.transact(36, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * align is sent as a String rather than an int, so whatever text is passed, null included,
     * reaches the service unchanged.
     */
    @Override
    public void printQrCode(String data, String align, ResultCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeString(data);
            request.writeString(align);
            request.writeStrongInterface(callback);
            binder.transact(39, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Bytes go out as a length-prefixed array, -1 for null, with no check or change of their
     * content. For example, a 3-byte command is written as length 3 followed by the 3 bytes padded
     * to a 4-byte boundary.
     */
    @Override
    public void sendRawData(byte[] data, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeByteArray(data);
            request.writeStrongInterface(callback);
            binder.transact(11, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * The float is written as 4 bytes, so the service must read a float at this position, not an
     * int.
     */
    @Override
    public void setLineSpacing(float spacing, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeFloat(spacing);
            request.writeStrongInterface(callback);
            binder.transact(14, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Same wire layout as printTable (three arrays, then the callback), but sent under code 32
     * instead of 17; only the code tells the service which operation is meant.
     */
    @Override
    public void printColumns(String[] texts, int[] widths, int[] alignments, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeStringArray(texts);
            request.writeIntArray(widths);
            request.writeIntArray(alignments);
            request.writeStrongInterface(callback);
            binder.transact(32, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    @Override
    public boolean isConnected() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(41, request, reply, 0);
            reply.readException();
            // Any nonzero int counts as connected: a reply of 1 or 2 gives true, and only 0 gives
            // false.
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * align is sent as given under code 12, with no range check, before the callback binder.
     */
    @Override
    public void setAlignment(int align, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeInt(align);
            request.writeStrongInterface(callback);
            binder.transact(12, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * readString returns the string after the exception header, or null if the service wrote a
     * null string.
     */
    @Override
    public String getSerialNumber() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(7, request, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Sends the text and then the callback binder under code 15; unlike printText, no font or
     * alignment ints come between them.
     */
    @Override
    public void printRawText(String text, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeString(text);
            request.writeStrongInterface(callback);
            binder.transact(15, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Returns the string reply of code 3 as is, without parsing.
     */
    @Override
    public String getPrinterVersion() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(3, request, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Takes no arguments: only the token goes out under code 50, and the reply carries nothing
     * beyond the exception header.
     */
    @Override
    public void cutPaperFull() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(50, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * One string plus a ResultCallback binder, sent under code 35.
     */
    @Override
    public void printSymbol(String symbol, ResultCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeString(symbol);
            request.writeStrongInterface(callback);
            binder.transact(35, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Like cutPaperFull, the request holds only the token; code 49 alone selects the remote
     * method.
     */
    @Override
    public void resetDevice() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(49, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Same layout as registerCallback; only the code differs, 23 here against 25 there.
     */
    @Override
    public void registerListener(CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeStrongInterface(callback);
            binder.transact(23, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    @Override
    public void setDoubleWidth(boolean doubleWidth) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            // The boolean travels as an int, 1 for true and 0 for false, which matches how
            // isConnected decodes its reply.
            request.writeInt(doubleWidth ? 1 : 0);
            binder.transact(27, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Returns the int from code 30's reply once readException has passed.
     */
    @Override
    public int getBufferStatus() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(30, request, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Two arrays, each with its own length prefix, then the callback binder; unlike printColumns,
     * no alignment array is sent.
     */
    @Override
    public void printRows(String[] rows, int[] columns, ResultCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeStringArray(rows);
            request.writeIntArray(columns);
            request.writeStrongInterface(callback);
            binder.transact(43, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Uses the same 1/0 marker scheme as printBitmap, but under code 18 and with a CommandCallback
     * instead of a ResultCallback.
     */
    @Override
    public void printLogo(Bitmap image, CommandCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            // 1 precedes a parcelled bitmap, 0 stands for null
            if (image != null) {
                request.writeInt(1);
                image.writeToParcel(request, 0);
            } else {
                request.writeInt(0);
            }
            request.writeStrongInterface(callback);
            binder.transact(18, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Writes data, flags, cut as 1 or 0, then the callback binder. For example, flags 3 with cut
     * true writes the ints 3 then 1.
     */
    @Override
    public void printWithLayout(String data, int flags, boolean cut, ResultCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            request.writeString(data);
            request.writeInt(flags);
            request.writeInt(cut ? 1 : 0);
            request.writeStrongInterface(callback);
            binder.transact(42, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Returns the string reply of code 6, or null if the service wrote none.
     */
    @Override
    public String getPrinterModel() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(6, request, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    /**
     * Returns the int from code 46's reply, read after the exception header.
     */
    @Override
    public int getErrorCode() throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            binder.transact(46, request, reply, 0);
            reply.readException();
            return reply.readInt();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }

    @Override
    public void setAutoCut(boolean autoCut) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeInterfaceToken(DESCRIPTOR);
            // Sent as 1 or 0 under code 28, following the same boolean encoding as setDoubleWidth.
            request.writeInt(autoCut ? 1 : 0);
            binder.transact(28, request, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            request.recycle();
        }
    }
}
