package de.obraRa.dataMining.view;

import de.obraRa.dataMining.constants.ConfigConstants;
import de.obraRa.dataMining.constants.Images;
import de.obraRa.dataMining.dataStructure.DecisionTreeNode;
import de.obraRa.dataMining.dataStructure.TableData;
import de.obraRa.dataMining.dataStructure.TreeNode;
import de.obraRa.dataMining.view.vImage.VImage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.dom4j.Document;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseWheelListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ScrollBar;

public class TreePainter extends ScrolledComposite {

	private double _zoomFactor = 1;
	private TreeNode _root;
	private TreeNode _selectedNode;
	private Image _key_open = new Image(null, Images.KEY_OPEN);
	private Image _key_close = new Image(null, Images.KEY_CLOSE);
	private Image _key_icon;
	private Image _key = new Image(null, Images.KEY);
	private boolean _isKeyVisible = false;

	private final int _border = 10;
	private final int _attributeHeigh = 80;
	private final int _spaceHeigh = 60;
	private final int _spaceWidth = 10;
	private final int _fontHeight = 10;
	private final int _fontSpace = 4;

	private Color _background;
	private Color _nodeBackground;
	private Color _nodeForeground;
	private Color _leafBackground;
	private Color _leafForeground;
	private Color _selectedNodeBackground;
	private Color _selectedForeground;

	private Map<Rectangle, TreeNode> _nodeCoordinates = new HashMap<>();

	private Composite _paintComposite;

	private List<TreeNode> _painted = new ArrayList<>();

	private int _mouseMode = 0;
	ArrayList<Integer> _freeModi = new ArrayList<>();

	private Point _mouseMoveModeCenter = new Point(0, 0);
	private int _mouseMoveModeXDirection = 0;
	private int _mouseMoveModeYDirection = 0;
	private Timer _mouseMoveModeTimer;

	public TreePainter(final Composite pParent, final int pStyle, final TreeView pTreeView) {
		super(pParent, pStyle);

		// initializing modi whiche are allowed
		_freeModi.add(0);
		// Mode 0 is idle and 2 is a left press that has not moved yet; allowing 2 lets a release
		// without dragging still select a node, while 3 (dragging) and 1 (middle-click scrolling)
		// block new clicks.
		_freeModi.add(2);

		setColors();
		setBackground(_background);

		// the key images belong to this painter
		addDisposeListener(new DisposeListener() {

			@Override
			public void widgetDisposed(final DisposeEvent pE) {
				_key_open.dispose();
				_key_close.dispose();
				_key.dispose();
			}

		});

		if (_isKeyVisible) {
			_key_icon = _key_close;
		} else {
			_key_icon = _key_open;
		}

		// _paintComposite must exist before any add*Listener call, because the overridden methods
		// also register on it.
		_paintComposite = new Composite(this, SWT.NONE);
		_paintComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

		_paintComposite.addPaintListener(new PaintListener() {

			@Override
			public void paintControl(final PaintEvent pE) {
				// A fresh image sized to the zoomed tree is drawn on each paint; the key and its
				// icon are drawn afterwards so they overlay the tree.
				VImage image = new VImage(null, getMaxTreeSize().x, getMaxTreeSize().y);
				paintTree(image);
				image.paintImage(pE.gc);
				if (_isKeyVisible) {
					pE.gc.drawImage(_key, 0, 0);
				}
				pE.gc.drawImage(_key_icon, 0, 0);
			}

		});

		addMouseListener(new MouseAdapter() {

			@Override
			public void mouseDown(final MouseEvent pE) {

				// sets focus to TreePainter
				setFocus();

				// left click on canvas sets the grabbing hand and enables moving on the canvas
				if (pE.button == 1 && _freeModi.contains(_mouseMode)) {

					// listener will be temporary added in the method mouseDown()
					MouseMoveListener mouseMoveListener = new MouseMoveListener() {

						@Override
						public void mouseMove(final MouseEvent pE) {
							// switches to the grabbing mode on the first move
							if (_mouseMode != 3) {
								_mouseMode = 3;
								// The cursor is created only on the first move; mode 3 tells
								// mouseUp that this cursor exists and must be disposed.
								setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_GRABBER), 16, 16));
							}

							// The offset from the press point is applied as a scroll delta, so
							// dragging 20 px right scrolls the view 20 px left and the content
							// follows the pointer.
							_mouseMoveModeXDirection = _mouseMoveModeCenter.x - pE.x;
							_mouseMoveModeYDirection = _mouseMoveModeCenter.y - pE.y;
							scroll(_mouseMoveModeXDirection, _mouseMoveModeYDirection);
						}

					};

					// listener will be temporary added in the method mouseDown()
					MouseListener mouseListener = new MouseAdapter() {

						@Override
						public void mouseUp(final MouseEvent pE) {
							if (_mouseMode != 0 && pE.button == 1) {
								if (_mouseMode == 3) {
									getCursor().dispose();
								}
								// null brings back the default cursor without creating one
								setCursor(null);
								_mouseMode = 0;
							}
						}

					};

					// adding listener, can be removed again in the mouseDown() method
					addMouseMoveListener(mouseMoveListener);
					addMouseListener(mouseListener);

					// initializing for grabbing mode
					_mouseMode = 2;

					// the position where the user pressed the mouse
					_mouseMoveModeCenter.x = pE.x;
					_mouseMoveModeCenter.y = pE.y;

					// keeps the method alive until the user releases the left mouse button or the
					// painter is disposed
					while ((_mouseMode == 2 || _mouseMode == 3) && !isDisposed()) {
						// Events keep being dispatched here, so the temporary listeners can run
						// and end the loop by resetting the mode; this handler returns only after
						// the release.
						Display display = getDisplay();
						if (!display.readAndDispatch()) {
							display.sleep();
						}
					}

					// the grabbing mode is over, remove the listeners
					if (!isDisposed()) {
						removeMouseMoveListener(mouseMoveListener);
						removeMouseListener(mouseListener);
					}
				}
			}

			@Override
			public void mouseUp(final MouseEvent pE) {

				// controlling the state for left click function
				if (pE.button == 1 && _freeModi.contains(_mouseMode)) {

					// check if mouse reach opener
					if (_key_icon.getBounds().contains(pE.x, pE.y)) {
						_isKeyVisible = !_isKeyVisible;

						if (_isKeyVisible) {
							_key_icon = _key_close;
						} else {
							_key_icon = _key_open;
						}

						// repaint the picture
						repaint(_root);
					}

					// prevents to select node if key is open and user clicks on it
					if ((!_key_icon.getBounds().contains(pE.x, pE.y) && (!_isKeyVisible || !_key.getBounds().contains(pE.x, pE.y)))) {

						// TREE SELECTION

						// searches node at mouse position
						DecisionTreeNode foundNode = (DecisionTreeNode) findNodeAtPosition(pE.x, pE.y);
						// Clicking empty space yields null, which is passed to the tree view and
						// clears the highlight here.
						if (foundNode != _selectedNode && pTreeView != null) {

							// selects node in the tree view too
							pTreeView.selectNode(foundNode);

							// marks the new node
							_selectedNode = foundNode;

							// repaint the tree with new highlighted node
							repaint(_root);

						}
					}
				}

				// controlling the state for middle click function
				else if (pE.button == 2 && _freeModi.contains(_mouseMode)) { // middle click

					// listener will be temporary added in the method mouseUp()
					MouseMoveListener mouseMoveListener = new MouseMoveListener() {

						/**
						 * GETTING THE SCROLL STEP FOR ONE DIRECTION
						 * 
						 * @param pENEW_POSITION
						 *            the position where the mouse is at the moment
						 * @param pOLD_POSITION
						 *            the position where the mouse came from
						 * @return half the distance between both positions, negative for west/north, 0 for neutral
						 */
						private int calculateMouseMoveModeDirection(final double pENEW_POSITION, final double pOLD_POSITION) {
							// Half the distance per timer tick: 30 px right of the center gives
							// 15, applied every 50 ms. The division is done on doubles, so only
							// the int cast truncates; 1 px gives 0.
							return (int) ((pENEW_POSITION - pOLD_POSITION) / 2 / 5 * 5);
						}

						@Override
						public void mouseMove(final MouseEvent pE) {
							// Subtracting the scroll selection keeps the center fixed in viewport
							// terms while the content scrolls underneath it.
							int xPos = pE.x - getHorizontalBar().getSelection();
							int yPos = pE.y - getVerticalBar().getSelection();

							// determines west/east direction
							_mouseMoveModeXDirection = calculateMouseMoveModeDirection(xPos, _mouseMoveModeCenter.x);

							// determines north/south direction
							_mouseMoveModeYDirection = calculateMouseMoveModeDirection(yPos, _mouseMoveModeCenter.y);

							// set the cursor depending of moving direction
							if (_mouseMoveModeXDirection < 0) {
								if (_mouseMoveModeYDirection < 0) {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZENW), 16, 16));
								} else if (_mouseMoveModeYDirection > 0) {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZESW), 16, 16));
								} else {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZEW), 16, 16));
								}
							} else if (_mouseMoveModeXDirection > 0) {
								if (_mouseMoveModeYDirection < 0) {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZENE), 16, 16));
								} else if (_mouseMoveModeYDirection > 0) {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZESE), 16, 16));
								} else {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZEE), 16, 16));
								}
							} else {
								if (_mouseMoveModeYDirection < 0) {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZEN), 16, 16));
								} else if (_mouseMoveModeYDirection > 0) {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZES), 16, 16));
								} else {
									getCursor().dispose();
									setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZEALL), 16, 16));
								}
							}
						}

					};

					// listener will be temporary added in the method mouseUp()
					MouseListener mouseListener = new MouseAdapter() {

						@Override
						public void mouseUp(final MouseEvent pE) {
							if (_mouseMode != 0) {
								getCursor().dispose();
								setCursor(null);
								// Stops the periodic scrolling; a release of any button ends this
								// mode.
								_mouseMoveModeTimer.cancel();
								_mouseMode = 0;
							}
						}

					};

					// adding listener, can be removed again in the mouseUp() method
					addMouseMoveListener(mouseMoveListener);
					addMouseListener(mouseListener);

					// initializing for moving mode
					_mouseMode = 1;

					// expects the center in that position where the user fixated the mouse
					_mouseMoveModeCenter.x = pE.x - getHorizontalBar().getSelection();
					// Stored in the same viewport terms as the positions computed in mouseMove.
					_mouseMoveModeCenter.y = pE.y - getVerticalBar().getSelection();

					// set the cursor, because no direction is so it's a all over direction
					setCursor(new Cursor(getDisplay(), new ImageData(Images.CURSOR_SIZEALL), 16, 16));

					// setting up the timer which scrolls the screen
					_mouseMoveModeTimer = new Timer();
					_mouseMoveModeTimer.schedule(new TimerTask() {

						@Override
						public void run() {
							if (!isDisposed()) {
								// The TimerTask runs on the timer thread; asyncExec hands the
								// scroll to the UI thread, which SWT requires for widget access.
								getDisplay().asyncExec(new Runnable() {

									@Override
									public void run() {
										// a tick queued before the painter was disposed is dropped
										if (!isDisposed()) {
											scroll(_mouseMoveModeXDirection, _mouseMoveModeYDirection);
										}
									}

								});
							}
						}

					}, 0, 50);

					// keeps the method alive until the moving mode is ended by the next mouse release
					// or the painter is disposed
					while (_mouseMode == 1 && !isDisposed()) {
						// Same nested loop as the drag mode; it ends when the temporary mouseUp
						// sets the mode back to 0.
						Display display = getDisplay();
						if (!display.readAndDispatch()) {
							display.sleep();
						}
					}

					// the method and so the moving mode is going to demise, stop the scrolling and
					// remove the listeners; after a disposal no release did this, and mode 0 keeps
					// the temporary mouseUp still queued for the disposed painter from running
					_mouseMoveModeTimer.cancel();
					_mouseMode = 0;
					if (!isDisposed()) {
						removeMouseMoveListener(mouseMoveListener);
						removeMouseListener(mouseListener);
					}
				}
			}

			/**
			 * SEARCHES FOR NODE COORDINATES WHERE THE MOUSE CLICKED
			 * 
			 * @param pMOUSE_X
			 *            the x coordinate where the mouse pressed
			 * @param pMOUSE_Y
			 *            the y coordinate where the mouse pressed
			 * @return null if no node can be found, else the TreeNode
			 */
			private TreeNode findNodeAtPosition(final int pMOUSE_X, final int pMOUSE_Y) {
				for (Rectangle key : _nodeCoordinates.keySet()) {
					if (key.contains(pMOUSE_X, pMOUSE_Y)) {
						return _nodeCoordinates.get(key);
					}
				}
				return null;
			}

		});
		setFocus();
	}

	/*
	 * ADDING AND REMOVEING MOUSE LISTENERS
	 */
	@Override
	public void addMouseListener(final MouseListener pListener) {
		// Registered on both widgets so the handlers fire whether the pointer is over the drawn
		// content or the surrounding scrolled area.
		super.addMouseListener(pListener);
		_paintComposite.addMouseListener(pListener);
	}

	@Override
	public void removeMouseListener(final MouseListener pListener) {
		super.removeMouseListener(pListener);
		_paintComposite.removeMouseListener(pListener);
	}

	@Override
	public void addMouseMoveListener(final MouseMoveListener pListener) {
		super.addMouseMoveListener(pListener);
		_paintComposite.addMouseMoveListener(pListener);
	}

	@Override
	public void removeMouseMoveListener(final MouseMoveListener pListener) {
		super.removeMouseMoveListener(pListener);
		_paintComposite.removeMouseMoveListener(pListener);
	}

	@Override
	public void addMouseWheelListener(final MouseWheelListener pListener) {
		super.addMouseWheelListener(pListener);
		_paintComposite.addMouseWheelListener(pListener);
	}

	@Override
	public void removeMouseWheelListener(final MouseWheelListener pListener) {
		super.removeMouseWheelListener(pListener);
		_paintComposite.removeMouseWheelListener(pListener);
	}

	/**
	 * SCROLLING THE CANVAS X AND Y PIXEL DIRECT
	 * 
	 * @param pX
	 *            the x pixels for the scroll range
	 * @param pY
	 *            the y pixels for the scroll range
	 */
	private void scroll(final int pX, final int pY) {
		ScrollBar horizontal = getHorizontalBar();
		ScrollBar vertical = getVerticalBar();
		int x = horizontal.getSelection() + (pX);
		int y = vertical.getSelection() + (pY);

		// Clamped to the scroll bar range so dragging or auto-scrolling past an edge stops there.
		x = x < horizontal.getMinimum() ? horizontal.getMinimum() : x;
		x = x > horizontal.getMaximum() ? horizontal.getMaximum() : x;

		y = y < vertical.getMinimum() ? vertical.getMinimum() : y;
		y = y > vertical.getMaximum() ? vertical.getMaximum() : y;

		setOrigin(x, y);
	}

	/**
	 * PAINTING THE TREE TO A CANVAS
	 * 
	 * @param pImage
	 *            the image where the tree will be painted on
	 */
	private void paintTree(final VImage pImage) {
		// Hit rectangles are rebuilt on every pass, so they always match the current zoom; toImage
		// and toSVG refresh them too.
		_nodeCoordinates.clear();

		_paintComposite.setBackground(_background);
		setBackground(_background);
		pImage.setBackground(_background);
		pImage.setForeground(_background);
		pImage.drawRectangle(0, 0, getMaxTreeSize().x, getMaxTreeSize().y);

		// Without a root only the background is drawn.
		if (_root != null) {
			// Reset for each pass because allChildsPainted checks only this list.
			_painted = new ArrayList<TreeNode>();
			// A monospaced font lets widths be estimated from character counts at 8 px each.
			pImage.setFontName("Courier");
			pImage.setFontSize(zoomSize(_fontHeight));
			int x = _spaceWidth;

			Stack<DecisionTreeNode> toPaint = new Stack<DecisionTreeNode>();
			List<TreeNode> leafs = _root.getAllLeafs();
			for (TreeNode element : leafs) {
				toPaint.push((DecisionTreeNode) element);
			}

			Stack<Point> pointsForLines = new Stack<Point>();

			// paints the nodes from left to right
			while (!toPaint.isEmpty()) {
				DecisionTreeNode paintingNode = toPaint.pop();

				// PAINT NODE
				int NODE_WIDTH = getNodeWidth(paintingNode);
				int X = x;
				// Rows are 140 px apart: depth 1 gives Y = 10, depth 2 gives Y = 150.
				int Y = _spaceWidth + (paintingNode.getElementDepth() - 1) * (_attributeHeigh + _spaceHeigh);

				// CENTERING THE NODE OVER ALL CHILDS
				int widthOfAllChilds = 0;
				for (TreeNode child : paintingNode.getAllLeafs()) {
					widthOfAllChilds += getNodeWidth((DecisionTreeNode) child) + _spaceWidth;
				}
				widthOfAllChilds -= _spaceWidth;
				X -= widthOfAllChilds / 2;

				// CENTERING AND ADDING THE NODE OVER HIS SUBTREE
				if (!paintingNode.isLeaf()) {
					X -= NODE_WIDTH / 2;
					X -= _spaceWidth / 2;
				} else {
					X += NODE_WIDTH / 2;
					X += _spaceWidth / 2;
				}

				// PAINT CONNECTION LINE AND ATTRIBUTE NAME
				pImage.setAntialias(SWT.ON);
				// Each child label pops one point, so the top of pointsForLines must hold exactly
				// this node's children; one key consumes one point.
				for (String attribute : paintingNode.getChilds().keySet()) {
					// CALCULATE COORDINATES
					int startX = X + NODE_WIDTH / 2;
					// Half the 80 px node height, so the line leaves from the node's middle.
					int startY = Y + _attributeHeigh / 2;
					int endX = pointsForLines.peek().x;
					int endY = pointsForLines.pop().y;
					int textX = endX - getStringPixelSize(attribute) / 2;
					// The label sits 18 px above the child's top edge, where the line ends.
					int textY = endY - _fontHeight - 8;

					// PAINT TEXT AND LINE
					pImage.setForeground(_nodeForeground);
					pImage.setBackground(_background);
					pImage.setLineWidth(zoomSize(1));
					pImage.drawLine(zoomSize(startX), zoomSize(startY), zoomSize(endX), zoomSize(endY));

					// PAINTS TEXT ONLY IF ZOOM BIGGER THAN 0.3
					if (_zoomFactor > 0.3) {
						pImage.drawText(attribute, zoomSize(textX), zoomSize(textY));
					}
				}

				// PAINT ENTROPY
				if (_zoomFactor > 0.3 && !paintingNode.isLeaf()) { // ENTROPY
					DecimalFormat format = new DecimalFormat("0.00");
					String writeString = "" + format.format(paintingNode.calculateWeightedEntropy());
					int textX = X + NODE_WIDTH / 2 - getStringPixelSize(writeString) / 2;
					int textY = Y + _attributeHeigh + 8;

					pImage.drawText(writeString, zoomSize(textX), zoomSize(textY));
				}

				// PAINTS THE NODE TO THE IMAGE
				paintNodeAtPosition(paintingNode, X, Y, pImage);

				// PICTURE OF NODE AND LINE COORDINATE ARE ON THEIR PLACE
				_painted.add(paintingNode);
				pointsForLines.push(new Point(X + NODE_WIDTH / 2, Y));

				// leafs move the x position to the right, parents follow once all their childs are painted
				if (paintingNode.getChilds().size() == 0) {
					x += NODE_WIDTH + _spaceWidth;
				}
				// Only the child whose painting completes the set pushes the parent, so each
				// parent is queued exactly once and is popped right after that child.
				if (paintingNode.getParent() != null && allChildsPainted(paintingNode.getParent())) {
					toPaint.push((DecisionTreeNode) paintingNode.getParent());
				}
			}
		}
	}

	/**
	 * DETERMINS IF ALL THE CHILDS OF A TREE NODE ARE PAINTED AT ITS PLACE
	 * 
	 * @param pParent
	 *            the parent node with all his childs
	 * @return true if every child is painted or false if there's one child missing
	 */
	private boolean allChildsPainted(final TreeNode pParent) {
		for (String item : pParent.getChilds().keySet()) {
			if (!_painted.contains(pParent.getChilds().get(item)))
				return false;
		}
		return true;
	}

	/**
	 * DETERMINS THE NODE WIDTH OF A GIVEN NODE
	 * 
	 * @param pNode
	 *            the node where the width will be determined
	 * @return the width of the node
	 */
	private int getNodeWidth(final DecisionTreeNode pNode) {
		int width = 0;
		for (Object line : getNodeStrings(pNode)) {
			width = Math.max(width, ((String) line).length());
		}
		// Longest line times 8 plus 80 padding: a 12-character line gives 96 + 80 = 176.
		width = getStringPixelSize(width) + _attributeHeigh;
		return width;
	}

	/**
	 * CREATING A LIST OF ALL STRINGS WHICH NEED TO BIE WRITEN INTO A NODE
	 * 
	 * @param pNode
	 *            the node where the strings are for
	 * @return an object array with all writable strings
	 */
	private Object[] getNodeStrings(final DecisionTreeNode pNode) {
		ArrayList<String> list = new ArrayList<>();
		DecimalFormat format = new DecimalFormat("0.00");

		list.add("" + pNode.getCountOfElements());
		list.add(pNode.getNodeName());
		list.add("" + format.format(pNode.calculateEntropy()));

		// LEAFS ADDITIONALLY LIST THE VALUE COUNTS OF THE TARGET ATTRIBUTE
		if (pNode.isLeaf()) {
			list.add("-----");
			TableData table = pNode.getSourceTable();
			int elementCount = table.getRowCount() - 1;

			// FILLS ALL THE NODE WITH '...: 2 / 5' -> '2' is for the subCount while '5' is for the elementCount
			Map<String, Integer> valueCounts = table.getValueCountsForAttributName(pNode.getTargetAttribute());
			for (Object value : valueCounts.keySet()) {
				list.add("" + value + ": " + valueCounts.get(value) + " / " + elementCount);
			}
		}
		return list.toArray();
	}

	/**
	 * DETERMINS THE NODE HEIGH OF A GIVEN NODE
	 * 
	 * @param pNode
	 *            the node where the heigh will be determined
	 * @return the Heigh of the node
	 */
	private int getNodeHeight(final DecisionTreeNode pNode) {
		int height = _attributeHeigh + 0; // Textfeld
		if (pNode.isLeaf()) { // Target attribute name
			height += getLeafPlusHeight(pNode);
		}
		return height;
	}

	/**
	 * DETERMINS THE HEIGH A LEAF NEEDS MORE THAN A NORMAL NODE
	 * 
	 * @param pNode
	 *            the leaf where the measures will be determins for
	 * @return the height a leaf needs more than a normal node
	 */
	private int getLeafPlusHeight(final DecisionTreeNode pNode) {
		// One 14 px row (font height 10 plus spacing 4) per distinct target value plus one for the
		// separator line: 3 values add 56.
		return (pNode.getSourceTable().getCountOfDifferentValuesFromAttributName(pNode.getTargetAttribute()) + 1) * (_fontHeight + _fontSpace);
	}

	/**
	 * PAINTS A NODE AT A GIVEN POSITION
	 * 
	 * @param pNode
	 *            the node which will be painted
	 * @param pX
	 *            the x coordinate of the node
	 * @param pY
	 *            the y coordinate of the node
	 * @param pImage
	 *            the image where the node will be painted on
	 */
	private void paintNodeAtPosition(final DecisionTreeNode pNode, final int pX, final int pY, final VImage pImage) {
		// PAINT RECTANGLE
		int nodeWidth = getNodeWidth(pNode);
		int nodeHeight = getNodeHeight(pNode);

		// saves the coordinates of the node if we want to search it with mouse click
		_nodeCoordinates.put(new Rectangle(zoomSize(pX), zoomSize(pY), zoomSize(nodeWidth), zoomSize(nodeHeight)), pNode);

		// if selected node different from current node
		if (pNode != _selectedNode) {
			if (pNode.isLeaf()) {
				pImage.setBackground(_leafBackground);
				pImage.setForeground(_leafForeground);
			} else {
				pImage.setBackground(_nodeBackground);
				pImage.setForeground(_nodeForeground);
			}
		} else {
			pImage.setBackground(_selectedNodeBackground);
			pImage.setForeground(_selectedForeground);
		}
		pImage.setLineWidth(zoomSize(2));

		// leaf is rectangle, nodes are ovals
		if (pNode.isLeaf()) {
			pImage.drawRectangle(zoomSize(pX), zoomSize(pY), zoomSize(nodeWidth), zoomSize(nodeHeight));
		} else {
			pImage.drawOval(zoomSize(pX), zoomSize(pY), zoomSize(nodeWidth), zoomSize(nodeHeight));
		}

		// PAINT TEXT
		if (_zoomFactor > 0.3) {
			// With the constants this is pY + 40 - 5 - 4 - 10 = pY + 21; lines then follow every
			// 14 px, so three lines start at 21, 35 and 49 inside the 80 px node.
			int textY = pY + _attributeHeigh / 2 - _border / 2 - _fontSpace - _fontHeight;

			// writing every single line in the node
			for (Object value : getNodeStrings(pNode)) {
				String writeString = (String) value;
				// Each line is centered using the same 8 px per character estimate as the node
				// width.
				pImage.drawText(writeString, zoomSize(pX + (nodeWidth - getStringPixelSize(writeString)) / 2), zoomSize(textY));
				textY += _fontHeight + _fontSpace;
			}
		}
	}

	/**
	 * RETURNS THE TREE AS AN IMAGE
	 * 
	 * @return the tree in an image
	 */
	public Image toImage() {
		VImage image = new VImage(null, getMaxTreeSize().x, getMaxTreeSize().y);
		paintTree(image);
		return image.toImage();
	}

	/**
	 * RETURNS THE TREE AS AN SVG DOCUMENT
	 * 
	 * @return the tree in an SVG document
	 */
	public Document toSVG() {
		VImage image = new VImage(null, getMaxTreeSize().x, getMaxTreeSize().y);
		paintTree(image);
		return image.toSVG();
	}

	/**
	 * COLORS ALL THE COLORS FOR PAINTING
	 */
	private void setColors() {
		_background = new Color(getDisplay(), ConfigConstants.TREE_BACKGROUND_COLOR);
		_nodeBackground = new Color(getDisplay(), ConfigConstants.TREE_NODE_BACKGROUND_COLOR);
		_nodeForeground = new Color(getDisplay(), ConfigConstants.TREE_NODE_FOREGROUND_COLOR);
		_leafBackground = new Color(getDisplay(), ConfigConstants.TREE_LEAF_BACKGROUND_COLOR);
		_leafForeground = new Color(getDisplay(), ConfigConstants.TREE_LEAF_FOREGROUND_COLOR);
		_selectedNodeBackground = new Color(getDisplay(), ConfigConstants.TREE_SELECTED_BACKGROUND_COLOR);
		_selectedForeground = new Color(getDisplay(), ConfigConstants.TREE_SELECTED_FOREGROUND_COLOR);
	}

	/**
	 * CALCULATING THE ZOOMSIZE
	 * 
	 * @param pSize
	 *            the size which will be zoomed
	 * @return the zoomed size
	 */
	private int zoomSize(final double pSize) {
		return (int) (pSize * _zoomFactor);
	}

	/**
	 * ZOOMES THE TREE PAINTER AND ALL THAT MOVE TOO
	 * 
	 * @param pSelection
	 *            the new size of the tree painter <br>
	 *            50 signalize the centre for zooming
	 */
	public void zoom(final int pSelection) {
		// Selection 50 gives factor 1, 75 gives 0.5, and 100 would give 0, which is replaced by
		// 1/80: the 80 px node height, the smallest side of a node, then still takes one pixel,
		// since on GTK an oval of zero height stops the whole window from being drawn.
		_zoomFactor = (100.0 - pSelection) / 50.0;
		if (_zoomFactor == 0) {
			_zoomFactor = 1.0 / _attributeHeigh;
		}
		if (pSelection < 50) {
			// Below 50 the factor is raised to the fourth power: 25 gives 1.5 -> 5.0625, and 0
			// gives 2 -> 16.
			_zoomFactor = _zoomFactor * _zoomFactor * _zoomFactor * _zoomFactor;
		}
		repaint(_root);
	}

	/**
	 * CALCULATES THE COORDINATE SIZE FOR A GIVEN STRING
	 * 
	 * @param pString
	 *            the string where the pixel length will be measured
	 * @return the needed pixels
	 */
	private int getStringPixelSize(final String pString) {
		return getStringPixelSize(pString.length());
	}

	/**
	 * CALCULATES THE COORDINATE SIZE FOR A GIVEN STRING
	 * 
	 * @param pLength
	 *            the length of the string
	 * @return the needed pixels
	 */
	private int getStringPixelSize(final int pLength) {
		return pLength * 8;
	}

	/**
	 * GETS THE MAXIMUM TREE CANVAS SIZE
	 * 
	 * @return the size of the Tree
	 */
	private Point getMaxTreeSize() {
		int x = 2 * _spaceWidth;
		// Depth rows of 80 plus depth - 1 gaps of 60 plus a 10 px margin on each side: depth 3
		// gives 20 + 240 + 120 = 380 before the tallest leaf's extra height.
		int y = 2 * _spaceWidth + _attributeHeigh * _root.getTreeDepth() + _spaceHeigh * (_root.getTreeDepth() - 1);
		int plusY = 0;

		// GET LEAF PLUS HEIGH
		for (TreeNode leaf : _root.getAllLeafs()) {
			plusY = Math.max(plusY, getLeafPlusHeight((DecisionTreeNode) leaf));
		}
		y += plusY;

		// GET NODE WIDTH
		for (TreeNode node : _root.getAllLeafs()) {
			x += getNodeWidth((DecisionTreeNode) node);
		}
		// One 10 px gap per leaf, matching the step by which paintTree advances x after each leaf.
		x += _spaceWidth * _root.getAllLeafs().size();

		x = zoomSize(x);
		y = zoomSize(y);
		return new Point(x, y);
	}

	/**
	 * REPAINTS THE TREE, UPDATES THE SIZE BUT NOT THE ZOOM
	 * 
	 * @param pRoot
	 */
	public void repaint(final TreeNode pRoot) {
		setColors();
		setBackground(_background);
		_root = pRoot;

		if (_root != null) {
			// keeps the origin Point of the TreePainter
			Point origin = getOrigin();

			// set the TreePainter content
			int maxWidth = getMaxTreeSize().x;
			int maxHeigh = getMaxTreeSize().y;
			setContent(_paintComposite);

			// set up the minimum size
			if (maxWidth < _key_icon.getBounds().x + _key_icon.getBounds().width) {
				maxWidth = _key_icon.getBounds().x + _key_icon.getBounds().width;
			}
			if (maxHeigh < _key_icon.getBounds().y + _key_icon.getBounds().height) {
				maxHeigh = _key_icon.getBounds().y + _key_icon.getBounds().height;
			}
			if (_isKeyVisible) {
				if (maxWidth < _key.getBounds().x + _key.getBounds().width) {
					maxWidth = _key.getBounds().x + _key.getBounds().width;
				}
				if (maxHeigh < _key.getBounds().y + _key.getBounds().height) {
					maxHeigh = _key.getBounds().y + _key.getBounds().height;
				}

			}
			_paintComposite.setSize(maxWidth, maxHeigh);

			// update and reset origin
			_paintComposite.redraw();
			setOrigin(origin);

		}
	}

	/**
	 * GETS THE CURRENTLY PAINTED TREE
	 * 
	 * @return the currently painted tree
	 */
	public TreeNode getTree() {
		return _root;
	}

	/**
	 * SETS THE SELECTED NODE
	 * 
	 * @param node
	 */
	public void setSelection(final TreeNode node) {
		// Does not repaint; call repaint to show the new highlight.
		_selectedNode = node;
	}

	/**
	 * GETS THE SELECTED NODE
	 * 
	 * @return
	 */
	public TreeNode getSelection() {
		return _selectedNode;
	}
}
