/*
 * Stand-in for the device's printer service, which no machine here has. It answers the binder
 * transactions of PrinterServiceProxy in the same process: it checks the interface token, reads
 * each request's arguments in the order the proxy writes them, appends print and paper requests to
 * a record, holds settings and callback binders, and answers getters from values its creator sets.
 * While out of paper it refuses every request that would go on the record with an exception in the
 * reply, as a service reports a failure.
 */
package app.printer.stub;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.printer.ipc.PrinterServiceProxy;

public final class StubPrinterService extends Binder {

    /** Print and paper requests, in the order they arrived. */
    public final List<String> record = new ArrayList<>();

    public int density;
    public int alignment;
    public float lineSpacing;
    public int printSpeed;
    public boolean doubleWidth;
    public boolean autoCut;

    public IBinder callback;
    public IBinder listener;
    /** The callback binder of the latest request that carried one. */
    public IBinder lastCallback;

    public int paperWidth;
    public String serialNumber;
    public String version;
    public String model;
    public int errorCode;
    public int bufferStatus;
    public int connected;
    public boolean outOfPaper;

    private final String descriptor = proxyDescriptor();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface(descriptor);
        }
        switch (code) {
            case 20:
                return print("text " + data.readString() + " font " + data.readInt() + " align " + data.readInt(), data, reply);
            case 15:
                return print("raw text " + data.readString(), data, reply);
            case 42:
                return print("layout " + data.readString() + " flags " + data.readInt() + " cut " + (data.readInt() != 0), data, reply);
            case 19:
                return print("barcode " + data.readString() + " " + data.readInt() + " " + data.readInt() + " " + data.readInt() + " " + data.readInt(), data, reply);
            case 39:
                return print("qr " + data.readString() + " " + data.readString(), data, reply);
            case 35:
                return print("symbol " + data.readString(), data, reply);
            case 36:
                return print("bitmap " + image(data), data, reply);
            case 18:
                return print("logo " + image(data), data, reply);
            case 17:
                return print("table " + Arrays.toString(data.createStringArray()) + " " + Arrays.toString(data.createIntArray()) + " " + Arrays.toString(data.createIntArray()), data, reply);
            case 32:
                return print("columns " + Arrays.toString(data.createStringArray()) + " " + Arrays.toString(data.createIntArray()) + " " + Arrays.toString(data.createIntArray()), data, reply);
            case 43:
                return print("rows " + Arrays.toString(data.createStringArray()) + " " + Arrays.toString(data.createIntArray()), data, reply);
            case 11:
                return print("raw data " + Arrays.toString(data.createByteArray()), data, reply);
            case 22:
                return paper("feed", reply);
            case 50:
                return paper("full cut", reply);
            case 49:
                return paper("reset", reply);
            case 34:
                density = data.readInt();
                break;
            case 12:
                alignment = data.readInt();
                lastCallback = data.readStrongBinder();
                break;
            case 14:
                lineSpacing = data.readFloat();
                lastCallback = data.readStrongBinder();
                break;
            case 10:
                printSpeed = data.readInt();
                lastCallback = data.readStrongBinder();
                break;
            case 27:
                doubleWidth = data.readInt() != 0;
                break;
            case 28:
                autoCut = data.readInt() != 0;
                break;
            case 25:
                callback = data.readStrongBinder();
                break;
            case 23:
                listener = data.readStrongBinder();
                break;
            case 4:
                lastCallback = data.readStrongBinder();
                break;
            case 33:
                return answer(reply, density);
            case 26:
                return answer(reply, paperWidth);
            case 41:
                return answer(reply, connected);
            case 46:
                return answer(reply, errorCode);
            case 30:
                return answer(reply, bufferStatus);
            case 7:
                return answer(reply, serialNumber);
            case 3:
                return answer(reply, version);
            case 6:
                return answer(reply, model);
            default:
                return super.onTransact(code, data, reply, flags);
        }
        reply.writeNoException();
        return true;
    }

    /** Reads the callback binder that ends a print request, then records the request. */
    private boolean print(String request, Parcel data, Parcel reply) {
        lastCallback = data.readStrongBinder();
        return paper(request, reply);
    }

    private boolean paper(String request, Parcel reply) {
        if (outOfPaper) {
            reply.writeException(new IllegalStateException("out of paper"));
        } else {
            record.add(request);
            reply.writeNoException();
        }
        return true;
    }

    private static boolean answer(Parcel reply, int value) {
        reply.writeNoException();
        reply.writeInt(value);
        return true;
    }

    private static boolean answer(Parcel reply, String value) {
        reply.writeNoException();
        reply.writeString(value);
        return true;
    }

    /** Reads the 1/0 marker and, after 1, the parcelled bitmap. */
    private static String image(Parcel data) {
        if (data.readInt() == 0) {
            return "none";
        }
        Bitmap bitmap = Bitmap.CREATOR.createFromParcel(data);
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** The interface token is the proxy's own, so that the two can't drift apart. */
    private static String proxyDescriptor() {
        try {
            Field field = PrinterServiceProxy.class.getDeclaredField("DESCRIPTOR");
            field.setAccessible(true);
            return (String) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
