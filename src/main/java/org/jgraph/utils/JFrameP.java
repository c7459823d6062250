/*
 * Keeps a frame's position and size across sessions, stored under the key getInstanceID() +
 * ".bounds" in the UserProperties for "." + getNameSpace(). Until the frame is first shown,
 * setBounds, setLocation and setSize apply the stored rectangle in place of their arguments, and
 * use the arguments only when nothing is stored. The first show centers the frame unless a stored
 * rectangle exists. After that, each change is recorded, and hide saves the properties.
 */
package org.jgraph.utils;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

import javax.swing.JFrame;

/**
 * Extension to JFrame to provide window persistence in UserProperties.
 *
 */

public abstract class JFrameP extends JFrame
{
	/** 
	 * A string that uniquely identifies this class instance.
	 */
	public abstract String getInstanceID();
	
	public abstract String getNameSpace();

	/**
	 * Assigned in every constructor; init reassigns it only if it is still null.
	 */
	UserProperties guiProperties;
	/**
	 * Decides whether the setters restore the stored rectangle (false) or apply and record the new
	 * bounds (true); only show sets it.
	 */
	boolean hasBeenVisibleAtLeastOnce;

	String nameSpace;

	/**
	 * Field initializers run after the JFrame constructor returns, so getInstanceID is called at
	 * that point.
	 */
	String property_bounds = getInstanceID() + ".bounds";

	public JFrameP(String title, GraphicsConfiguration gc)
	{
		super(title, gc);
		// The leading dot is part of the name passed to UserProperties.getInstance.
		nameSpace = "." + this.getNameSpace();
		guiProperties = UserProperties.getInstance(nameSpace);
		hasBeenVisibleAtLeastOnce = false;
	}

	public JFrameP(String title)
	{
		super(title);
		nameSpace = "." + this.getNameSpace();
		guiProperties = UserProperties.getInstance(nameSpace);
		hasBeenVisibleAtLeastOnce = false;
	}

	public JFrameP(GraphicsConfiguration gc)
	{
		super(gc);
		nameSpace = "." + this.getNameSpace();
		guiProperties = UserProperties.getInstance(nameSpace);
		hasBeenVisibleAtLeastOnce = false;
	}

	public JFrameP()
	{
		super();
		nameSpace = "." + this.getNameSpace();
		guiProperties = UserProperties.getInstance(nameSpace);
		hasBeenVisibleAtLeastOnce = false;
	}

	/** 
	 * Overrides Window.hide; saves the current bounds before hiding.
	 */
	public void hide()
	{
		init();
		guiProperties.setRect(property_bounds, getBounds());
		// save is called only here, so changes recorded by the setters are saved when the frame is
		// hidden.
		guiProperties.save();
		super.hide();
	}

	/**
	 * Initializes instance variables of this class if not yet done.
	 * This is called before getting or setting properties in 
	 * hide() and show().
	 */
	protected void init()
	{
		if (guiProperties == null)
			guiProperties = UserProperties.getInstance(nameSpace);
	}

	public void setBounds(Rectangle r)
	{
		setBounds(r.x, r.y, r.width, r.height);
	}

	/** 
	 * Overrides Window.setBounds.
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		if (hasBeenVisibleAtLeastOnce)
		{
			super.setBounds(x, y, width, height);
			guiProperties.setRect(property_bounds, getBounds());
		} else {
			// The null test covers calls made before a constructor has assigned guiProperties; a
			// stored rectangle wins over the requested bounds.
			if ((guiProperties != null) && (guiProperties.getRect(property_bounds) != null))
			{
				Rectangle r = guiProperties.getRect(property_bounds);
				super.setBounds(r.x, r.y, r.width, r.height);
			} else {
				super.setBounds(x, y, width, height);
			}
		}
	}

	public void setLocation(Point p)
	{
		setLocation(p.x, p.y);
	}

	/** 
	 * Overrides Window.setLocation.
	 */
	public void setLocation(int x, int y)
	{
		if (hasBeenVisibleAtLeastOnce)
		{
			super.setLocation(x, y);
			guiProperties.setRect(property_bounds, getBounds());
		} else {
			if ((guiProperties != null) && (guiProperties.getRect(property_bounds) != null))
			{
				Rectangle r = guiProperties.getRect(property_bounds);
				super.setLocation(r.x, r.y);
			} else {
				super.setLocation(x, y);
			}
		}
	}

	/** 
	 * Overrides Window.setSize.
	 */
	public void setSize(int width, int height)
	{
		if (hasBeenVisibleAtLeastOnce)
		{
			super.setSize(width, height);
			guiProperties.setRect(property_bounds, getBounds());
		} else {
			if ((guiProperties != null) && (guiProperties.getRect(property_bounds) != null))
			{
				Rectangle r = guiProperties.getRect(property_bounds);
				super.setSize(r.width, r.height);
			} else {
				super.setSize(width, height);
			}
		}
	}

	public void setSize(Dimension d)
	{
		setSize(d.width, d.height);
	}

	/** 
	 * Overrides Window.show; centers the frame on the first show.
	 */
	public void show()
	{
		init();
		if (!hasBeenVisibleAtLeastOnce)
		{
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centers using the current size: a 1920x1080 screen and an 800x600 frame give x=560,
			// y=240. setBounds still substitutes a stored rectangle if one exists.
			int x = (screenSize.width - getWidth()) / 2;
			int y = (screenSize.height - getHeight()) / 2;
			setBounds(x, y, getWidth(), getHeight());
		}
		// Set only after the setBounds call so that call still takes the restore branch.
		hasBeenVisibleAtLeastOnce = true;
		super.show();
	}

}
