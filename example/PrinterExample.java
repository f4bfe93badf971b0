/*
 * Runs a few printer jobs the way a caller does, with Robolectric as the Android host and the
 * stand-in service of stubs/ as the device's printer service. Run it with
 * mvn -B test -Dtest=PrinterExample
 */
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.printer.ipc.PrinterServiceProxy;
import app.printer.stub.StubPrinterService;
import callback.CommandCallback;
import callback.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class PrinterExample {

    @Test
    public void run() throws RemoteException {
        StubPrinterService service = new StubPrinterService();
        service.paperWidth = 58;
        service.serialNumber = "EXAMPLE-0001";

        // What a ServiceConnection does with the IBinder it is handed.
        PrinterServiceProxy printer = new PrinterServiceProxy();
        printer.binder = service;
        Binder callbackBinder = new Binder();
        CommandCallback command = () -> callbackBinder;
        ResultCallback result = () -> callbackBinder;

        printer.printText("Receipt", 1, 1, command);
        System.out.println("printText: done");
        printer.printBarcode("4006381333931", 1, 8, 2, 80, command);
        System.out.println("printBarcode: done");
        printer.printBitmap(Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888), result);
        System.out.println("printBitmap: done");
        printer.printColumns(new String[] {"Tea", "2.50"}, new int[] {20, 8}, new int[] {0, 2}, command);
        System.out.println("printColumns: done");
        printer.setDensity(6);
        System.out.println("getDensity: " + printer.getDensity());
        System.out.println("getPaperWidth: " + printer.getPaperWidth());
        System.out.println("getSerialNumber: " + printer.getSerialNumber());
        printer.cutPaperFull();
        System.out.println("cutPaperFull: done");
        System.out.println("service record:");
        service.record.forEach(request -> System.out.println("  " + request));
    }
}
