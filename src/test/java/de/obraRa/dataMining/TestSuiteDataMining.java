/*
 * Bundles eight JUnit 4 test classes into one suite: the Suite runner named in @RunWith runs every
 * class listed in @Suite.SuiteClasses, in the order given, so a new test class runs here only once
 * it is added to that list.
 */
package de.obraRa.dataMining;

import de.obraRa.dataMining.constants.TestConfigConstants;
import de.obraRa.dataMining.controller.TestController;
import de.obraRa.dataMining.controller.connectors.TestTableFileConnector;
import de.obraRa.dataMining.dataStructure.TestDecisionTreeNode;
import de.obraRa.dataMining.dataStructure.TestTableData;
import de.obraRa.dataMining.dataStructure.TestTreeNode;
import de.obraRa.dataMining.view.TestTreePainter;
import de.obraRa.dataMining.view.TestView;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ TestTableFileConnector.class, TestTableData.class, TestTreeNode.class, TestController.class,
		TestDecisionTreeNode.class, TestTreePainter.class, TestView.class, TestConfigConstants.class })
public class TestSuiteDataMining {
}
