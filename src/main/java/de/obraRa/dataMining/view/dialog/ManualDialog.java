/*
 * A composite filled by one embedded browser, which loads the address in UIConstants.MANUAL_LINK
 * as soon as the composite is constructed.
 */
package de.obraRa.dataMining.view.dialog;

import de.obraRa.dataMining.constants.UIConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Zeigt die Anleitung in einem internen Browser an.
 * 
 */
public class ManualDialog extends Composite {

	public ManualDialog(Composite pParent, int pStyle) {
		super(pParent, pStyle);
		
		setLayout(new FillLayout());
		
		Browser browser = new Browser(this, SWT.NONE);
		browser.setUrl(UIConstants.MANUAL_LINK);
	}
}
