int capacity = 10;
