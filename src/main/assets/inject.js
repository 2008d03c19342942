// The app owner's script, run on each page when page option 8 is on; its content is the owner's.
