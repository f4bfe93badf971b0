/*
 * Declares the printer operations a client can call, which PrinterServiceProxy carries out as
 * binder transactions; extending IInterface lets asBinder expose the endpoint. Methods that
 * declare RemoteException are the ones the proxy sends across the process boundary, so callers
 * must catch it. Callback parameters are binder interfaces the service can call back on.
 */
package app.printer.ipc;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import callback.CommandCallback;
import callback.ResultCallback;

/**
 * Remote printer service interface, reached through {@link PrinterServiceProxy}.
 */
public interface PrinterService extends IInterface {

    /**
     * initPrinter through getPrinterMode, plus getPrintCount, restartPrinter and getStatusCode,
     * declare no RemoteException, so implementations cannot throw it from them.
     */
    public void initPrinter();

    public boolean isReady();

    public void printSelfTest();

    public void resetPrinter();

    public void stopTransaction();

    public void commitTransaction();

    public void flushBuffer();

    public void clearBuffer();

    public void commitBuffer();

    public String getPrinterName();

    public int getModelCode();

    public void disconnect();

    public void enterStandby();

    public int getFontWidth();

    public int getPrinterMode();

    /**
     * The callback must be binder-backed, because the proxy sends only its asBinder() reference
     * and never the object itself.
     */
    public void registerCallback(CommandCallback callback) throws RemoteException;

    public int getPrintCount();

    public void restartPrinter();

    public void setPrintSpeed(int speed, CommandCallback callback) throws RemoteException;

    public int getStatusCode();

    public void printTable(String[] table, int[] widths, int[] align, CommandCallback callback) throws RemoteException;

    public int getPaperWidth() throws RemoteException;

    public void queryPrinter(CommandCallback callback) throws RemoteException;

    /**
     * The four ints are sent in declared order and read by position, so argument order, not
     * parameter names, decides what the service sees.
     */
    public void printBarcode(String data, int size, int textPos, int height, int textFont, CommandCallback callback) throws RemoteException;

    public int getDensity() throws RemoteException;

    public void setDensity(int density) throws RemoteException;

    public void printText(String text, int font, int size, CommandCallback callback) throws RemoteException;

    public void feedPaper() throws RemoteException;

    /**
     * A null image is allowed; the proxy then sends a 0 marker instead of bitmap data.
     */
    public void printBitmap(Bitmap image, ResultCallback callback) throws RemoteException;

    public void printQrCode(String data, String size, ResultCallback callback) throws RemoteException;

    public void sendRawData(byte[] command, CommandCallback callback) throws RemoteException;

    public void setLineSpacing(float height, CommandCallback callback) throws RemoteException;

    public void printColumns(String[] values, int[] width, int[] alignment, CommandCallback callback) throws RemoteException;

    public boolean isConnected() throws RemoteException;

    public void setAlignment(int align, CommandCallback callback) throws RemoteException;

    public String getSerialNumber() throws RemoteException;

    public void printRawText(String text, CommandCallback callback) throws RemoteException;

    public String getPrinterVersion() throws RemoteException;

    public void cutPaperFull() throws RemoteException;

    public void printSymbol(String payload, ResultCallback callback) throws RemoteException;

    public void resetDevice() throws RemoteException;

    public void registerListener(CommandCallback callback) throws RemoteException;

    public void setDoubleWidth(boolean flag) throws RemoteException;

    public int getBufferStatus() throws RemoteException;

    public void printRows(String[] text, int[] size, ResultCallback callback) throws RemoteException;

    public void printLogo(Bitmap image, CommandCallback callback) throws RemoteException;

    /**
     * The boolean is sent as int 1 or 0, right after the int argument.
     */
    public void printWithLayout(String data, int fontSize, boolean bold, ResultCallback callback) throws RemoteException;

    public String getPrinterModel() throws RemoteException;

    public int getErrorCode() throws RemoteException;

    public void setAutoCut(boolean value) throws RemoteException;
}
