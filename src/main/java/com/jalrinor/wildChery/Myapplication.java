package com.jalrinor.wildChery;

import android.app.Application;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

/*
 * This is the main application class
 * This implemented for error handling
 * */

@ReportsCrashes(formKey = "",
httpMethod = HttpSender.Method.POST,
formUri = "https://acra.example/report/report.php",
reportType = HttpSender.Type.JSON
)

public class Myapplication extends Application{
	
	public void onCreate() {
        // ACRA is set up before super.onCreate so crashes later in startup are reported. Reports
        // go as a JSON POST to formUri.
        ACRA.init(this);
        super.onCreate();
    }
}
