/*
 * Checks PrinterServiceProxy against StubPrinterService in the same process: each test points the
 * proxy's binder field at a fresh stub, makes calls, then inspects the stub's request record,
 * stored settings and callback binders, or the values the proxy's getters return. The stub reads
 * arguments in a fixed order for each transaction code, so a matching record string also shows
 * that the proxy wrote every argument in that order and ended with the callback binder.
 */
package app.printer.ipc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.printer.stub.StubPrinterService;
import callback.CommandCallback;
import callback.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class PrinterServiceProxyTest {

    /**
     * Both callback lambdas return this one binder, so assertSame on the stub's fields proves the
     * proxy sent exactly what asBinder returned.
     */
    private final IBinder callbackBinder = new Binder();
    private final CommandCallback command = () -> callbackBinder;
    private final ResultCallback result = () -> callbackBinder;
    private StubPrinterService service;
    private PrinterServiceProxy printer;

    @Before
    public void connect() {
        // A new stub for each test keeps record empty and every setting at its default;
        // answersQueries relies on connected staying 0 so that isConnected is false.
        service = new StubPrinterService();
        printer = new PrinterServiceProxy();
        printer.binder = service;
    }

    @Test
    public void printsText() throws Exception {
        printer.printText("Total", 2, 1, command);
        printer.printRawText("raw", command);
        printer.printWithLayout("footer", 3, true, result);
        // The layout call's boolean travels as an int and reads back as true; result and command
        // callbacks land in the same lastCallback field.
        assertEquals(Arrays.asList("text Total font 2 align 1", "raw text raw", "layout footer flags 3 cut true"), service.record);
        assertSame(callbackBinder, service.lastCallback);
    }

    @Test
    public void printsCodes() throws Exception {
        printer.printBarcode("12345", 1, 2, 3, 4, command);
        printer.printQrCode("https://example.org", "center", result);
        printer.printSymbol("*", result);
        assertEquals(Arrays.asList("barcode 12345 1 2 3 4", "qr https://example.org center", "symbol *"), service.record);
    }

    @Test
    public void printsImages() throws Exception {
        printer.printBitmap(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), result);
        printer.printLogo(Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888), command);
        assertEquals(Arrays.asList("bitmap 8x4", "logo 2x3"), service.record);
    }

    @Test
    public void printsTables() throws Exception {
        printer.printTable(new String[] {"a", "b", "c"}, new int[] {10, 10}, new int[] {0, 2}, command);
        printer.printColumns(new String[] {"x", "y"}, new int[] {5, 7}, new int[] {1, 1}, command);
        // A null int array comes through the parcel as null, and Arrays.toString renders it as the
        // text null.
        printer.printRows(new String[] {"r"}, null, result);
        assertEquals(Arrays.asList("table [a, b, c] [10, 10] [0, 2]", "columns [x, y] [5, 7] [1, 1]", "rows [r] null"), service.record);
    }

    @Test
    public void movesPaper() throws Exception {
        printer.feedPaper();
        printer.cutPaperFull();
        printer.setAutoCut(true);
        // setAutoCut only stores a flag in the stub, so the record holds just the feed and the
        // cut.
        assertEquals(Arrays.asList("feed", "full cut"), service.record);
        assertTrue(service.autoCut);
    }

    @Test
    public void changesSettings() throws Exception {
        printer.setDensity(7);
        printer.setAlignment(2, command);
        printer.setLineSpacing(1.5f, command);
        printer.setPrintSpeed(3, command);
        printer.setDoubleWidth(true);
        // This value comes back from the stub through a second transaction after setDensity stored
        // it.
        assertEquals(7, printer.getDensity());
        assertEquals(2, service.alignment);
        assertEquals(1.5f, service.lineSpacing, 0f);
        assertEquals(3, service.printSpeed);
        assertTrue(service.doubleWidth);
    }

    @Test
    public void answersQueries() throws Exception {
        service.paperWidth = 58;
        service.serialNumber = "SN-1";
        service.version = "2.0";
        service.model = "M1";
        service.errorCode = 4;
        service.bufferStatus = 9;
        assertEquals(58, printer.getPaperWidth());
        assertFalse(printer.isConnected());
        assertEquals("SN-1", printer.getSerialNumber());
        assertEquals("2.0", printer.getPrinterVersion());
        assertEquals("M1", printer.getPrinterModel());
        assertEquals(4, printer.getErrorCode());
        assertEquals(9, printer.getBufferStatus());
    }

    @Test
    public void sendsRawData() throws Exception {
        // Arrays.toString prints signed bytes in decimal, so the three bytes appear as 27, 64 and
        // 10.
        printer.sendRawData(new byte[] {0x1b, 0x40, 0x0a}, command);
        assertEquals(Arrays.asList("raw data [27, 64, 10]"), service.record);
    }

    @Test
    public void handsOverCallbacks() throws Exception {
        IBinder listenerBinder = new Binder();
        printer.registerCallback(command);
        printer.registerListener(() -> listenerBinder);
        assertSame(callbackBinder, service.callback);
        assertSame(listenerBinder, service.listener);
        IBinder queryBinder = new Binder();
        // The queryPrinter binder goes to lastCallback and leaves the callback and listener fields
        // alone.
        printer.queryPrinter(() -> queryBinder);
        assertSame(queryBinder, service.lastCallback);
    }

    @Test
    public void resetsDevice() throws Exception {
        printer.resetDevice();
        assertEquals(Arrays.asList("reset"), service.record);
    }

    @Test
    public void localCallsNeverTouchTheBinder() {
        // With binder null, any of these calls that used it could not complete normally, so
        // reaching the asserts shows each call is answered inside the proxy.
        printer.binder = null;
        printer.initPrinter();
        printer.printSelfTest();
        printer.resetPrinter();
        printer.stopTransaction();
        printer.commitTransaction();
        printer.flushBuffer();
        printer.clearBuffer();
        printer.commitBuffer();
        printer.disconnect();
        printer.enterStandby();
        printer.restartPrinter();
        assertTrue(printer.isReady());
        assertNull(printer.getPrinterName());
        assertArrayEquals(new int[5], new int[] {printer.getModelCode(), printer.getFontWidth(), printer.getPrinterMode(),
                printer.getPrintCount(), printer.getStatusCode()});
    }

    @Test
    public void nullImageGoesAsZeroMarker() throws Exception {
        // The stub reads a 0 marker as no image and still reads the trailing callback binder,
        // which the assertSame below checks.
        printer.printBitmap(null, result);
        printer.printLogo(null, command);
        assertEquals(Arrays.asList("bitmap none", "logo none"), service.record);
        assertSame(callbackBinder, service.lastCallback);
    }

    @Test
    public void serviceFailureIsRethrown() {
        service.outOfPaper = true;
        // The stub writes the exception into the reply instead of recording the request, and the
        // proxy must rethrow it with the same type and message.
        IllegalStateException failure = assertThrows(IllegalStateException.class, () -> printer.printText("x", 0, 0, command));
        assertEquals("out of paper", failure.getMessage());
        assertTrue(service.record.isEmpty());
    }

    @Test
    public void anyNonzeroReplyMeansConnected() throws Exception {
        // Any value other than 0 counts as connected, not just 1.
        service.connected = 2;
        assertTrue(printer.isConnected());
    }
}
