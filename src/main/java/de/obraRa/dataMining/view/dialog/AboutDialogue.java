/*
 * Builds a composite that shows the program title, a version line, a logo, a developer heading and
 * the developer names, stacked in one centered column. The constructor first sets the
 * single-column grid layout and then adds the widgets, each with grid data that centers it in that
 * column. The two fonts and the logo image are created for each instance and released when the
 * composite is disposed.
 */
package de.obraRa.dataMining.view.dialog;

import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.constants.StyleConstants;
import de.obraRa.dataMining.constants.UIConstants;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Dieses Fenster enthaelt relevante Informationen zum Programm.
 */
public class AboutDialogue extends Composite {

	/**
	 * Gemaess den Standart SWT Konventionen wird dieser Kontruktor der Standart
	 * Konstruktor der Views sein.
	 * 
	 * @param pParent
	 *            Der Parent Container des Labels.
	 * @param pStyle
	 *            der Stil.
	 */
	public AboutDialogue(final Composite pParent, final int pStyle) {
		super(pParent, pStyle);

		createDialogue();
		createLabels();
	}

	private void createDialogue() {
		// Es gibt fuer diesen Dialog nur ein Layout.
		GridLayout gridLayout = new GridLayout(1, true);
		// The margins from StyleConstants keep the column away from the composite's border.
		gridLayout.marginHeight = StyleConstants.ABOUT_MARGIN_HEIGHT;
		gridLayout.marginWidth = StyleConstants.ABOUT_MARGIN_WIDTH;
		this.setLayout(gridLayout);
	}

	private void createLabels() {

		Label titleLabel = new Label(this, SWT.NONE);
		// Each row centers its label and grabs spare width and height, so extra window space is
		// shared among the rows rather than given to one.
		titleLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
		titleLabel.setText(UIConstants.TITLE);
		// SWT fonts are operating-system resources that garbage collection does not free, hence
		// the dispose listener below.
		final Font titleFont = new Font(this.getDisplay(), "Arial", 16, SWT.BOLD);
		titleLabel.setFont(titleFont);

		Label versionLabel = new Label(this, SWT.NONE);
		versionLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
		versionLabel.setText(UIConstants.ABOUT_VERSION_LABEL);

		Label logoLabel = new Label(this, SWT.NONE);
		// Images.LOGO is loaded into a new Image for each instance, so it is disposed along with
		// the fonts.
		final Image logo = new Image(this.getDisplay(), Images.LOGO);
		logoLabel.setImage(logo);
		logoLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));

		Label developerLabel = new Label(this, SWT.NONE);
		developerLabel.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));
		developerLabel.setText(UIConstants.DEVELOPER_LABEL);
		final Font developerFont = new Font(this.getDisplay(), "Arial", 13, SWT.BOLD);
		developerLabel.setFont(developerFont);

		// The fonts and the logo belong to this view and go with it.
		this.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent pEvent) {
				titleFont.dispose();
				logo.dispose();
				developerFont.dispose();
			}
		});

		Composite developerComposite = new Composite(this, SWT.NONE);
		// A vertical FillLayout stacks the names one per row, while the inner composite sits as a
		// single centered cell of the outer grid.
		developerComposite.setLayout(new FillLayout(SWT.VERTICAL));
		developerComposite.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, true, true));

		// One label per entry, in list order; an empty list leaves the inner composite empty.
		for (String developer : UIConstants.DEVELOPER_LIST) {
			Label developerNameLabel = new Label(developerComposite, SWT.NONE);
			developerNameLabel.setText(developer);
		}
	}
}
